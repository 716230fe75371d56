/*
 * Holds a row's title TextView and check view, which are looked up by id once when the holder is
 * built.
 */
package app.player.track;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import app.wrapper.ViewHolderBase;

import video.mate.downloader.R;

public final class TextHolder  extends ViewHolderBase {
    public final View check;
    public final TextView title;

    public TextHolder(View view) {
        super(view);
        // Below API 26 the row is made focusable explicitly.
        if (Build.VERSION.SDK_INT < 26) {
            view.setFocusable(true);
        }
        title = (TextView) view.findViewById(R.id.exo_text);
        check = view.findViewById(R.id.exo_check);
    }
}
