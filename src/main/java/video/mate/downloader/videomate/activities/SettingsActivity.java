/*
 * Builds the settings screen from its layout after checking that every required child exists, then
 * attaches a SettingsClickListener to each of its three buttons. The binding receives the
 * more-apps, rate and share buttons in that order. Listener indices 0, 1 and 2 go to the third,
 * second and first stored views respectively. A ShareInfo helper is created for the activity
 * before the listeners are attached.
 */
package video.mate.downloader.videomate.activities;

import bindings.ActiveDownloadsBinding;

import app.dispatch.ShareInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ui.SettingsClickListener;

import androidx.appcompat.app.AppCompatActivity;
import video.mate.downloader.R;

public class SettingsActivity extends AppCompatActivity {
    public ShareInfo settingsHelper;
    public ActiveDownloadsBinding binding;

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation behaves like back; returning true marks it as handled.
        onBackPressed();
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        View root = getLayoutInflater().inflate(R.layout.activity_settings_links, null, false);
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.settingsTitle;
        // The title, card and note only have to exist; only the three buttons are kept in the
        // binding.
        if ((TextView) F0.e.o(root, R.id.settingsTitle) != null) {
            missingId = R.id.settingsCard;
            if ((MaterialCardView) F0.e.o(root, R.id.settingsCard) != null) {
                missingId = R.id.moreAppsBtn;
                MaterialButton firstButton = (MaterialButton) F0.e.o(root, R.id.moreAppsBtn);
                if (firstButton != null) {
                    missingId = R.id.rateBtn;
                    MaterialButton secondButton = (MaterialButton) F0.e.o(root, R.id.rateBtn);
                    if (secondButton != null) {
                        missingId = R.id.shareBtn;
                        MaterialButton thirdButton = (MaterialButton) F0.e.o(root, R.id.shareBtn);
                        if (thirdButton != null) {
                            missingId = R.id.settingsNote;
                            if ((TextView) F0.e.o(root, R.id.settingsNote) != null) {
                                // The layout's root must be a LinearLayoutCompat, or this cast
                                // throws ClassCastException.
                                LinearLayoutCompat rootLayout = (LinearLayoutCompat) root;
                                this.binding = new ActiveDownloadsBinding(rootLayout, firstButton, secondButton, thirdButton, 5);
                                setContentView(rootLayout);
                                // Created after the content view is set and before any listener,
                                // each of which receives this activity.
                                this.settingsHelper = new ShareInfo(this);
                                ((MaterialButton) this.binding.thirdView).setOnClickListener(new SettingsClickListener(this, 0));
                                ((MaterialButton) this.binding.secondView).setOnClickListener(new SettingsClickListener(this, 1));
                                ((MaterialButton) this.binding.firstView).setOnClickListener(new SettingsClickListener(this, 2));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the first missing id in
        // full.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
