/*
 * A mutable record of one load's data type and loaded byte count.
 */
package app.source;

/** What a media load fetched: its data type and byte count. */
public class LoadData {
    public int dataType;
    public long bytesLoaded;
}
