/*
 * Immutable; SuggestionRepository.visit never gives it a null url or title, using the address when
 * the title is missing.
 */
package app.data;

/** One address suggestion: a visited page (its title and address) or a search term from the server. */
public final class SuggestionItem {
    public final String title;
    public final String url;
    public final int iconRes;

    public SuggestionItem(String title, String url, int iconRes) {
        this.title = title;
        this.url = url;
        this.iconRes = iconRes;
    }
}
