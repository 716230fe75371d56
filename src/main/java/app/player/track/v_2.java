package app.player.track;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import t1.x0_2;

/**
 * Player controls with a settings window: K0 full screen, J0 the player, F the settings list
 * (its subtexts in f), G the speed list, I the audio track list, K the window showing one list
 * in settingsView, c0 the settings button.
 */
public class v_2 extends FrameLayout {
    public boolean K0;
    public x0_2 J0;
    public q_2 F;
    public n_2 G;
    public j I;
    public PopupWindow K;
    public RecyclerView settingsView;
    public View c0;

    public v_2(Context context) {
        super(context);
    }

    /** Sets full screen on or off. */
    public void o(boolean fullScreen) {
        K0 = fullScreen;
    }

    /** Shows a settings list in the window, below the anchor. */
    public void e(RecyclerView.Adapter<?> adapter, View anchor) {
        settingsView.setAdapter(adapter);
        K.showAsDropDown(anchor);
    }
}
