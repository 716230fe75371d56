/*
 * Exactly one of file and stream is set, chosen by the constructor used; the other is null, so
 * readers must test which one to write to.
 */
package output;

import java.io.FileOutputStream;
import java.io.RandomAccessFile;

/** An opened download file: a random-access file, or a stream for a content URI. */
public final class FileOutput {
    public final RandomAccessFile file;
    public final FileOutputStream stream;

    public FileOutput(RandomAccessFile file) {
        this.file = file;
        this.stream = null;
    }

    public FileOutput(FileOutputStream stream) {
        this.file = null;
        this.stream = stream;
    }
}
