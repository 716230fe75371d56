/*
 * Builds the link dialog's view in onCreate, which Dialog runs once, on the first show or create.
 * The layout is set before the lookups because findViewById on a dialog searches only its content
 * view and would otherwise return null. The download button gets a DispatchingClickListener with
 * kind 3, the link field and this dialog, so that listener can read the field and act on the
 * dialog.
 */
package prompts;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.textfield.TextInputEditText;

import app.ui.downloads.DispatchingClickListener;
import video.mate.downloader.R;
import video.mate.downloader.activities.WebMainActivity;

/** The browser home's "download from a link" dialog; DispatchingClickListener kind 3 reads its link field. */
public class UrlInputDialog extends Dialog {
    public final WebMainActivity activity;

    public UrlInputDialog(WebMainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_url_input);
        TextInputEditText urlField = findViewById(R.id.urlField);
        findViewById(R.id.urlDownloadButton).setOnClickListener(new DispatchingClickListener(3, urlField, this));
    }
}
