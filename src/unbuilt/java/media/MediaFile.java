package media;

public final class MediaFile {
    public final String path;

    /**
     * path must be non-null, because endsWith is called on it before anything else.
     */
    public MediaFile(String path) {
        this.path = path;

        if (path.endsWith(".mp4")) {
        } else if (path.endsWith(".mkv")) {
        }

        // Generic media file properties read from OS
        long mtime = new java.io.File(path).lastModified();
        long fileSize = new java.io.File(path).length();
    }
}
