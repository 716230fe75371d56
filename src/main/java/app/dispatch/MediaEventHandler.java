/*
 * Holds the tab it serves, fixed at construction and never reassigned.
 */
package app.dispatch;

import tabs.TabModel;

/** Handles play and pause events of the media in a browser tab. */
public class MediaEventHandler {
    public final TabModel tab;

    public MediaEventHandler(TabModel tab) {
        this.tab = tab;
    }
}
