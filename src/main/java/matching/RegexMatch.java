/*
 * Builds a match object only when the pattern matches at exactly index. The matcher's region runs
 * from index to the end of the input, and lookingAt anchors at the region start without needing
 * the whole region to match. For "\\d+" on "ab12", index 2 gives a match of "12", and index 0
 * gives null. An index below 0 or past the input's length makes region throw
 * IndexOutOfBoundsException.
 */
package matching;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import text.GroupMatches;

/** Library name: kotlin.text.MatchResult; find matches at exactly the given index. */
public final class RegexMatch {
    public final Object matcher;
    public final Object groups;
    /**
     * Starts null: groups is built in the constructor, but groupValues is not.
     */
    public Object groupValues;

    public RegexMatch(Matcher matcher) {
        this.matcher = matcher;
        this.groups = new GroupMatches(matcher);
    }

    /** The match of pattern starting at index of input, or null. */
    public static RegexMatch at(Pattern pattern, int index, String input) {
        Matcher matcher = pattern.matcher(input).region(index, input.length());
        return matcher.lookingAt() ? new RegexMatch(matcher) : null;
    }
}
