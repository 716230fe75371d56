/*
 * Holds the formats sheet's root and five child views, all final.
 */
package app.filesize;

import android.view.View;
import android.view.ViewGroup;

/** View binding of bottom_sheet_video_formats. */
public final class FormatsSheetBinding {
    public final ViewGroup root;
    public final View closeButton, downloadButton, thumbnail, title;
    public final ViewGroup formatsList;

    /**
     * Parameters put formatsList before thumbnail and title, unlike the field declarations, so
     * call sites must follow this order.
     */
    public FormatsSheetBinding(ViewGroup root, View closeButton, View downloadButton, ViewGroup formatsList,
            View thumbnail, View title) {
        this.root = root;
        this.closeButton = closeButton;
        this.downloadButton = downloadButton;
        this.formatsList = formatsList;
        this.thumbnail = thumbnail;
        this.title = title;
    }
}
