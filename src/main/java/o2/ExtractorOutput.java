// Receives what a media extractor finds: tracks and the seek map.
package o2;

/**
 * The interface fixes only signatures, and each implementation decides how tracks and seek maps
 * are kept.
 */
public interface ExtractorOutput {
    void k(SeekMap seekMap);

    void n();

    TrackOutput w(int id, int type);
}
