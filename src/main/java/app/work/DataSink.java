/*
 * Single-method callback that receives a work id string.
 */
package app.work;

/** Takes the data for a work id. */
public interface DataSink {
    void accept(String id);
}
