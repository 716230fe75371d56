/*
 * Has a single method, so a lambda can implement it; times are in microseconds.
 */
package extractor;

/** Maps a time to a sample index. */
public interface TimestampConverter {
    long toClampedIndex(long timeUs);
}
