/*
 * Plain mutable holder for one range of a download: a start, an end and a part file size, all ints
 * stored as given with no checks.
 */
package video.mate.downloader.models;

/**
 * Model class for DownloadRage
 */

public class DownloadRage {
    private int star, end, partFileSize;

    /**
     * Leaves all three fields at 0 until the setters run.
     */
    public DownloadRage() {
    }

    public int getEnd() {
        return end;
    }

    public int getPartFileSize() {
        return partFileSize;
    }

    public int getStar() {
        return star;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setPartFileSize(int partFileSize) {
        this.partFileSize = partFileSize;
    }

    public void setStar(int star) {
        this.star = star;
    }

    /**
     * The start argument is stored in the field star, which getStar and setStar expose.
     */
    public DownloadRage(int start, int end, int partFileSize) {
        this.star = start;
        this.end = end;
        this.partFileSize = partFileSize;
    }
}
