/*
 * Holds the main text, subtext and icon views of one settings row, each looked up once by id when
 * the holder is built so binding never searches the row again.
 */
package app.player.track;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.wrapper.ViewHolderBase;
import video.mate.downloader.R;

/** Library name: a row of the player controls' settings list. */
public final class SettingsItemHolder extends ViewHolderBase {
    public final TextView mainText;
    public final TextView subText;
    public final ImageView icon;

    /**
     * The controls argument is neither kept nor used by this constructor.
     */
    public SettingsItemHolder(PlayerControls controls, View view) {
        super(view);
        mainText = view.findViewById(R.id.exo_main_text);
        subText = view.findViewById(R.id.exo_sub_text);
        icon = view.findViewById(R.id.exo_icon);
    }
}
