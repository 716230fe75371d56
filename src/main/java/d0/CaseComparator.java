/*
 * Sorts files newest first by comparing b's last-modified time against a's, so a larger timestamp
 * comes earlier.
 */
package d0;

import java.io.File;
import java.util.Comparator;

/** Orders files; kind 5 (the completed downloads list): newest first (a guess: the code names no order). */
public final class CaseComparator implements Comparator<File> {
    public final int kind;

    public CaseComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        // For example, a at 100 and b at 200 gives a positive result, so b sorts before a.
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
