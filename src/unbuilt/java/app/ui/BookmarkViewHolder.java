/*
 * Caches the four views of one bookmark row for reuse across getView calls.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class BookmarkViewHolder {
    public TextView uriView;
    public TextView titleView;
    public TextView timeView;
    public ImageView iconView;

}
