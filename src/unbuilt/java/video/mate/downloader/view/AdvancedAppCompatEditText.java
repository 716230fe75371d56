package video.mate.downloader.view;

import android.content.Context;
import android.util.AttributeSet;

import callbacks.DispatchCallback;

import java.util.regex.Pattern;

import o.u_2;

import ui.TextInteractionListener;

import video.mate.downloader.activities.DownloadInputListener;
import video.mate.downloader.activities.NewDownloadActivity;
import video.mate.downloader.activities.UrlFetchTask;

public class AdvancedAppCompatEditText extends u_2 {
    /**
     * Pattern.matches needs the whole string to match, and at least one character must follow the
     * slash after the post id.
     */
    private static final String URL_PATTERN = "https://www\\.instagram\\.com/(p|tv|reel)/[a-zA-Z0-9_-]+/.+";
    public TextInteractionListener textInteractionListener;

    public AdvancedAppCompatEditText(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, 0);
    }

    @Override
    public final boolean onTextContextMenuItem(int id) {
        // The paste runs first, so getText() below holds the whole field after pasting, not just
        // the clipboard text.
        super.onTextContextMenuItem(id);
        if (id == android.R.id.paste && this.textInteractionListener != null) {
            String clipText = (getText() != null) ? getText().toString() : "";

            // Any listener that is not a DownloadInputListener throws ClassCastException here.
            DownloadInputListener listener = (DownloadInputListener) this.textInteractionListener;
            NewDownloadActivity activity = listener.activity;
            // Instagram post links are resolved separately from other URLs
            if (Pattern.matches(URL_PATTERN, clipText)) {
                NewDownloadActivity.resolveUrl(clipText, new DispatchCallback(11, listener, clipText));
                return true;
            }
            // Text that does not match the pattern, including an empty field, goes to the generic
            // fetch task.
            new UrlFetchTask(activity, clipText).execute(new Void[0]);
        }
        return true;
    }

    public void setOnTextInteractionListener(TextInteractionListener listener) {
        this.textInteractionListener = listener;
    }
}
