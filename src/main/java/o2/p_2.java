// Receives what a media extractor finds: tracks and the seek map.
package o2;

public interface p_2 {
    void k(b0_2 seekMap);

    void n();

    i0_2 w(int id, int type);
}
