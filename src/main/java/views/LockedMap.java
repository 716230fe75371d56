/*
 * Immutable holder of a format cell's progress bar and two texts, all typed Object so readers cast
 * them, plus an int kind passed through unchanged.
 */
package views;

/** View binding of the format cell (item_video_format); kind is the first commit's binding number. */
public final class LockedMap {
    public final Object progressBar;
    public final Object resolutionText;
    public final Object sizeText;
    public final int kind;

    public LockedMap(Object progressBar, Object resolutionText, Object sizeText, int kind) {
        this.progressBar = progressBar;
        this.resolutionText = resolutionText;
        this.sizeText = sizeText;
        this.kind = kind;
    }
}
