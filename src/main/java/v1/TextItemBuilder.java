/*
 * Collects a text cue's fields as public fields and turns them into an ImageItem in build. Any
 * number field left unassigned keeps its initial value, -3.4028235E38F or Integer.MIN_VALUE.
 */
package v1;

/** Builds a text cue. */
public final class TextItemBuilder {
    public CharSequence text;
    public float line = -3.4028235E38F;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -3.4028235E38F;
    public float size = -3.4028235E38F;
    public float textSize = -3.4028235E38F;
    public int textSizeType = Integer.MIN_VALUE;
    public int verticalType = Integer.MIN_VALUE;

    public ImageItem build() {
        // The alignments, bitmap and position anchor are fixed here, so a built item never carries
        // a bitmap.
        return new ImageItem(text, null, null, null, line, lineType, lineAnchor, position, Integer.MIN_VALUE, textSizeType,
                textSize, size, -3.4028235E38F, false, -16777216, verticalType, 0.0F, 0);
    }
}
