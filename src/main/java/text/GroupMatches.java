package text;

import java.util.regex.Matcher;

/** Library name: kotlin MatchResult.groups: null for a group that did not take part. */
public final class GroupMatches {
    public final Matcher matcher;

    public GroupMatches(Matcher matcher) {
        this.matcher = matcher;
    }

    /**
     * Index 0 is the whole match. For "(a)|(b)" matched on "b", get(1) is null and get(2) holds
     * "b"; an index above groupCount throws.
     */
    public GroupMatch get(int index) {
        String value = matcher.group(index);
        return value == null ? null : new GroupMatch(value);
    }
}
