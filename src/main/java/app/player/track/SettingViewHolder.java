/*
 * A RecyclerView holder that also keeps the SettingsControlView owning its list, so code bound to
 * a row can reach that view's window and adapters.
 */
package app.player.track;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the settings window's main list, in the controls it belongs to. */
public class SettingViewHolder extends RecyclerView.ViewHolder {
    public final SettingsControlView controls;

    public SettingViewHolder(View itemView, SettingsControlView controls) {
        super(itemView);
        this.controls = controls;
    }
}
