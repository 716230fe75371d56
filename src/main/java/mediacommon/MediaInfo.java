/*
 * Both fields start null and accept any CharSequence, so styled text keeps its styling.
 */
package mediacommon;

/** Media metadata: title and artist. */
public class MediaInfo {
    public CharSequence title;
    public CharSequence artist;
}
