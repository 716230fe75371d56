/*
 * length starts at 0 and is public, so readers see whatever value was last assigned.
 */
package mediacommon;

/** A group of tracks; length is how many. */
public class TrackGroupInfo {
    public int length;
}
