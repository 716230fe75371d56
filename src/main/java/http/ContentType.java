/*
 * Holds a parsed media type and the two regex finders that parse one. TYPE_SUBTYPE matches a
 * type/subtype token pair. PARAMETER matches one ;name=value pair whose value is either bare or
 * quoted.
 */
package http;

import java.util.regex.Pattern;

import matching.RegexMatch;

/** Library name: okhttp3.MediaType: a parsed media type, its type, subtype and parameters. */
public final class ContentType {
    public static final Finder TYPE_SUBTYPE = new Finder("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
    /**
     * Group 1 is the name, group 2 a bare value and group 3 the inside of a quoted value. The
     * name=value part is optional, so a lone ";" still matches with every group null. For example,
     * "; charset=utf-8" gives charset and utf-8.
     */
    public static final Finder PARAMETER = new Finder(";\\s*(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)=(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)|\"([^\"]*)\"))?");

    /** A pattern matched at a given index. */
    public static final class Finder {
        public final Pattern pattern;

        Finder(String regex) {
            pattern = Pattern.compile(regex);
        }

        public RegexMatch find(int index, String input) {
            return RegexMatch.at(pattern, index, input);
        }
    }

    public final String mediaType;
    public final String type;
    public final String subtype;
    public final String[] parameterNamesAndValues;

    public ContentType(String mediaType, String type, String subtype, String[] parameterNamesAndValues) {
        this.mediaType = mediaType;
        this.type = type;
        this.subtype = subtype;
        this.parameterNamesAndValues = parameterNamesAndValues;
    }
}
