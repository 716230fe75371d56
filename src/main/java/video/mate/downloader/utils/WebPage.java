/*
 * Immutable value holder for one home tile: the constructor fixes name, url and iconUrl once, and
 * the getters return them unchanged, with nothing checked, so nulls pass straight through.
 */
package video.mate.downloader.utils;

/** A page tile of the browser home: its name, address and icon address. */
public final class WebPage {
    private final String name;
    private final String url;
    private final String iconUrl;

    public WebPage(String name, String url, String iconUrl) {
        this.name = name;
        this.url = url;
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
