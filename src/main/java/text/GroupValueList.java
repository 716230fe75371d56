package text;

import java.util.regex.Matcher;

import matching.RegexMatch;

/** Library name: kotlin MatchResult.groupValues: "" for a group that did not take part. */
public final class GroupValueList {
    public final RegexMatch match;

    public GroupValueList(RegexMatch match) {
        this.match = match;
    }

    /**
     * Same lookup as GroupMatches, but returns "" for a group that did not match: for "(a)|(b)" on
     * "b", get(1) is "". The match's matcher field is cast to Matcher.
     */
    public Object get(int index) {
        String value = ((Matcher) match.matcher).group(index);
        return value == null ? "" : value;
    }
}
