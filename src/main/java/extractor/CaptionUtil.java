/*
 * Delivers caption payloads with their timestamp to every output. consume shares the caller's
 * buffer; consumeCcData shares a copy of the buffer's unread bytes.
 */
package extractor;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

import mediautil.ParsableBytes;

/** Hands caption bytes with their time to caption outputs. */
public final class CaptionUtil {
    private CaptionUtil() {
    }

    /** The whole message goes to each output. */
    public static void consume(long timeUs, ParsableBytes buffer, List<BiConsumer<Long, ParsableBytes>> outputs) {
        for (BiConsumer<Long, ParsableBytes> output : outputs) {
            // Every output receives the same buffer instance, in list order.
            output.accept(timeUs, buffer);
        }
    }

    /** Only the unread caption data, from the buffer's position to its limit, goes to each output. */
    public static void consumeCcData(long timeUs, ParsableBytes buffer, List<BiConsumer<Long, ParsableBytes>> outputs) {
        // The copy spans position up to limit. For example, position 3 and limit 10 give 7 bytes
        // starting at index 0, and the original buffer's position is left unchanged.
        ParsableBytes ccData = new ParsableBytes(Arrays.copyOfRange(buffer.data, buffer.position, buffer.limit));
        consume(timeUs, ccData, outputs);
    }
}
