/*
 * Holds one suggestion row's title, URL and icon views, found by id once so getView can rebind a
 * recycled row without searching its layout.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import video.mate.downloader.R;

public final class SuggestionViewHolder {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView urlView;

    public SuggestionViewHolder(View view) {
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.urlView = (TextView) view.findViewById(R.id.url);
        this.iconView = (ImageView) view.findViewById(R.id.suggestionIcon);
    }
}
