package media;

public final class MediaFile {
    public final String path;
    public final long mtime;
    public final long fileSize;

    /**
     * path must be non-null, because endsWith is called on it before anything else.
     */
    public MediaFile(String path) {
        this.path = path;

        if (path.endsWith(".mp4")) {
        } else if (path.endsWith(".mkv")) {
        }

        // Generic media file properties read from OS
        mtime = new java.io.File(path).lastModified();
        fileSize = new java.io.File(path).length();
    }

    /** Same path, size and time: a file that changed on disk counts as a new item. */
    @Override
    public boolean equals(Object other) {
        return other instanceof MediaFile && path.equals(((MediaFile) other).path)
                && mtime == ((MediaFile) other).mtime && fileSize == ((MediaFile) other).fileSize;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
