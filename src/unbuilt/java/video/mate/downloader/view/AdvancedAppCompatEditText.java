package video.mate.downloader.view;

import android.content.ClipData;
import android.content.ClipboardManager;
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
        // The paste runs first. The link is read from the clipboard, not from the field, which may
        // hold other text around the pasted link.
        super.onTextContextMenuItem(id);
        if (id == android.R.id.paste && this.textInteractionListener != null) {
            ClipData clip = ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
            String clipText = (clip != null && clip.getItemCount() > 0) ? clip.getItemAt(0).coerceToText(getContext()).toString() : "";

            // Any listener that is not a DownloadInputListener throws ClassCastException here.
            DownloadInputListener listener = (DownloadInputListener) this.textInteractionListener;
            NewDownloadActivity activity = listener.activity;
            // Instagram post links are resolved separately from other URLs
            if (Pattern.matches(URL_PATTERN, clipText)) {
                NewDownloadActivity.resolveUrl(clipText, new DispatchCallback(11, listener, clipText));
                return true;
            }
            // Text that does not match the pattern, including an empty clipboard, goes to the generic
            // fetch task.
            new UrlFetchTask(activity, clipText).execute(new Void[0]);
        }
        return true;
    }

    public void setOnTextInteractionListener(TextInteractionListener listener) {
        this.textInteractionListener = listener;
    }
}
