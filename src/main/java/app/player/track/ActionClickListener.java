/*
 * Handles the confirm button of a dialog that adds a saved web page. It reads a name and an
 * address from two text fields, turns the address into a URL, and then either reports an invalid
 * entry, reports a duplicate, or adds a new page to the activity's page adapter. The constructor
 * only stores its arguments, and onClick casts them back, so callers must pass the activity, the
 * name field, the address field and the AlertDialog in that order. After an insert, the adapter's
 * list is handed to the activity through onPagesChanged.
 */
package app.player.track;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

import util.Messages;

import video.mate.downloader.R;
import video.mate.downloader.activities.WebMainActivity;
import video.mate.downloader.utils.WebPage;

public final class ActionClickListener implements View.OnClickListener {

    public final int type;
    public final Object input;
    public final Object payload;
    public final Object second;
    public final Object target;

    public ActionClickListener(Object target, Object input, Object second, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.input = input;
        this.second = second;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object obj = this.target;
        Object obj2 = this.input;
        Object obj3 = this.second;
        Object obj4 = this.payload;

        // The switch has no other case, so every value of type reaches this same default branch.
        switch (type) {
            default: {
                // Adds a page entered in the dialog to the saved pages
                WebMainActivity activity = (WebMainActivity) obj;
                EditText nameInput = (EditText) obj2;
                EditText urlInput = (EditText) obj3;
                Dialog dialog = (AlertDialog) obj4;
                WebMainActivity current = WebMainActivity.current;
                String name = nameInput.getText().toString().trim();
                String url = urlInput.getText().toString().trim();
                if (url != null && !url.isEmpty()) {
                    if (!url.contains(".")) {
                        // No dot: treat the input as a search term
                        url = "https://www.google.com/search?q=" + Uri.encode(url);
                    } else {
                        int lastDot = url.lastIndexOf(46);
                        if (lastDot != -1 && lastDot < url.length() - 1) {
                            // Addresses that already carry an http, https or file scheme are kept
                            // as they are, so a scheme is never doubled.
                            if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://")) {
                                url = "http://".concat(url);
                            }
                        } else {
                            url = null;
                        }
                    }
                } else {
                    url = null;
                }
                // A null url here means the address field was blank or ended in a dot; the dialog
                // stays open so the entry can be corrected.
                if (url == null) {
                    Toast.makeText(activity, "Invalid URL. Please enter a valid URL or search term.", Toast.LENGTH_LONG).show();
                } else if (name.isEmpty() && url.isEmpty()) {
                    Toast.makeText(activity, "Please enter a name or URL.", Toast.LENGTH_LONG).show();
                } else if (!name.isEmpty()) {
                    String faviconUrl = url.replaceFirst("(?<!/)/[^/]*$", "") + "/favicon.ico";
                    // Looks for an exact, case-sensitive match of the normalized URL; the loop
                    // ends either on a match or, once the pages run out, by adding the new page.
                    Iterator iterator = ((List) activity.pageAdapter.items).iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            String iconUrl = faviconUrl == null || faviconUrl.isEmpty()
                                    ? "android.resource://" + activity.getPackageName() + "/2131231047" : faviconUrl;
                            WebPage page = new WebPage(name, url, iconUrl);
                            // getItemCount is the list size plus the add-button row, so inserting
                            // at count minus one appends the page at the end of the list; for
                            // example, three pages give index 3.
                            PageAdapter pageAdapter = activity.pageAdapter;
                            ((List) pageAdapter.items).add(pageAdapter.getItemCount() - 1, page);
                            PageAdapter updatedAdapter = activity.pageAdapter;
                            // The new page sits just before the add button, the last row.
                            int position = updatedAdapter.getItemCount() - 2;
                            updatedAdapter.notifyItemRangeInserted(position, 1);
                            Messages.show(activity, activity.getString(R.string.page_exists));
                            activity.onPagesChanged((List) activity.pageAdapter.items);
                            break;
                        }
                        // A duplicate skips the insert but still reaches the dialog dismissal
                        // below.
                        if (((WebPage) iterator.next()).getUrl().equals(url)) {
                            Messages.show(activity, activity.getString(R.string.page_already_added));
                            break;
                        }
                    }
                    dialog.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
