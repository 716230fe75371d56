/*
 * Lists output callbacks, each taking a Long and the SEI payload bytes.
 */
package tsreader;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import mediautil.ParsableBytes;

/** The caption outputs SEI messages go to. */
public class SeiReaderState {
    public final List<BiConsumer<Long, ParsableBytes>> outputs = new ArrayList<>();
}
