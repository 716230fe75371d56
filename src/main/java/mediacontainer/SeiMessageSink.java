/*
 * timeUs is in microseconds, and the ParsableBytes buffer is passed as is, with its position and
 * limit.
 */
package mediacontainer;

import mediautil.ParsableBytes;

/** Receives SEI messages with their time. */
public interface SeiMessageSink {
    void dispatchTiming(long timeUs, ParsableBytes buffer);
}
