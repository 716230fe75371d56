/*
 * Snapshots a media3 Format's label, language and flag fields, and compares instances by the whole
 * Format.
 */
package t1;

import androidx.media3.common.Format;

/** Library name: Format; b = label, d = language, e = selectionFlags, f = roleFlags. Equal when the formats are. */
public final class q_2 {
    public final Format format;
    public final String b;
    public final String d;
    public final int e;
    public final int f;

    public q_2(Format format) {
        this.format = format;
        // label and language are copied as found and may be null.
        b = format.label;
        d = format.language;
        e = format.selectionFlags;
        f = format.roleFlags;
    }

    @Override
    public boolean equals(Object other) {
        // Two instances with different Formats differ even when their label and language match.
        return other instanceof q_2 && format.equals(((q_2) other).format);
    }

    @Override
    public int hashCode() {
        return format.hashCode();
    }
}
