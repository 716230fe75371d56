/*
 * A FrameLayout holding a player, three list adapters, a popup window with one RecyclerView and a
 * settings button; showSettingsList swaps which list that window shows.
 */
package app.player.track;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import t1.TrackSelectionPlayer;

/**
 * Player controls with a settings window: the settings list (its subtexts in subtexts), the speed
 * list and the audio track list, the window showing one list in settingsView, and the settings
 * button.
 */
public class SettingsControlView extends FrameLayout {
    public boolean fullScreen;
    public TrackSelectionPlayer player;
    public SettingsList settingsList;
    public PlaybackSpeedAdapter speedAdapter;
    public TrackListAdapter trackAdapter;
    public PopupWindow settingsWindow;
    public RecyclerView settingsView;
    public View settingsButton;

    public SettingsControlView(Context context) {
        super(context);
    }

    /** Sets full screen on or off. */
    public void setFullScreen(boolean fullScreen) {
        // Only records the flag; no layout changes happen here.
        this.fullScreen = fullScreen;
    }

    /** Shows a settings list in the window, below the anchor. */
    public void showSettingsList(RecyclerView.Adapter<?> adapter, View anchor) {
        // The adapter is swapped before showing, so the window opens on the new list; settingsView
        // and settingsWindow must both be assigned first, or this throws NullPointerException.
        settingsView.setAdapter(adapter);
        settingsWindow.showAsDropDown(anchor);
    }
}
