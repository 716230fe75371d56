/*
 * Holds a region's layout values as public mutable fields, all starting at 0 or 0.0f and set one
 * by one.
 */
package r3;

/** Where and how big a region's cues are drawn. */
public class ParagraphStyle {
    public float line;
    public int lineType;
    public int lineAnchor;
    public float position;
    public float width;
    public float height;
    public int verticalType;
    public float textSize;
    public int textSizeType;
}
