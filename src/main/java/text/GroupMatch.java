/*
 * Holds the text one capture group matched, as a final field.
 */
package text;

/** Library name: kotlin.text.MatchGroup: one matched group's text. */
public final class GroupMatch {
    public final String value;

    public GroupMatch(String value) {
        this.value = value;
    }
}
