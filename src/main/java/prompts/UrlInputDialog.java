package prompts;

import android.app.Dialog;

import video.mate.downloader.activities.WebMainActivity;

/** The browser home's "download from a link" dialog; DispatchingClickListener kind 3 reads its link field. */
public class UrlInputDialog extends Dialog {
    public final WebMainActivity activity;

    public UrlInputDialog(WebMainActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
