/*
 * Click handler for two WebMainActivity buttons: kind 0 empties the search input, and any other
 * kind opens MainActivity on top of the current screen.
 */
package video.mate.downloader.activities;

import android.content.Intent;
import android.view.View;

import video.mate.downloader.videomate.ui.activities.MainActivity;

public final class ClearOrOpenClickListener implements View.OnClickListener {
    public final int kind;
    public final WebMainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                WebMainActivity webMainActivity = this.activity;
                // getText() returns the field's own Editable, so clear() empties the visible text
                // in place.
                webMainActivity.searchInput.getText().clear();
                break;
            default:
                webMainActivity = this.activity;
                webMainActivity.startActivity(new Intent(webMainActivity, MainActivity.class));
                break;
        }

    }

    public ClearOrOpenClickListener(WebMainActivity webMainActivity, int kind) {
        this.kind = kind;
        this.activity = webMainActivity;
    }
}
