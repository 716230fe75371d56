/*
 * Binds one row of a page list and reacts to taps on it. The constructor picks a role by view
 * type: type 0 is a page row whose name, URL and icon views are looked up and whose taps come to
 * this holder, and type 1 is an add button wired to a ClickDispatcher. Both tap handlers read the
 * host from the owning PageAdapter and cast it to WebMainActivity. They use the holder's current
 * adapter position to find the page in that activity's pages list.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.wrapper.ViewHolderBase;
import app.player.track.ClickDispatcher;
import app.player.track.PageAdapter;

import video.mate.downloader.R;
import video.mate.downloader.activities.BookmarkDeleteListener;
import video.mate.downloader.activities.WebMainActivity;
import video.mate.downloader.utils.WebPage;

public final class PageViewHolder extends ViewHolderBase
        implements View.OnClickListener, View.OnLongClickListener {
    public TextView pageNameView;
    public TextView pageUrlView;
    public ImageView pageIconView;
    public final PageAdapter owner;

    public PageViewHolder ( PageAdapter owner, View view, int viewType) {
        super(view);
        this.owner = owner;
        // Any other view type binds nothing, so the three view fields stay null and no listener is
        // set.
        switch (viewType) {
            case 0:
                this.pageNameView = view.findViewById(R.id.pageName);
                this.pageUrlView = view.findViewById(R.id.pageUrl);
                this.pageIconView = view.findViewById(R.id.pageIcon);
                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
                break;
            case 1:
                ((ImageView) view.findViewById(R.id.addButton)).setOnClickListener(
                        new ClickDispatcher(10, this)
                );
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        // Returns silently when the adapter has no host; otherwise the host must be a
        // WebMainActivity for the cast to succeed.
        WebMainActivity url = (WebMainActivity) (this.owner.host);
        if (url != null) {
            int position = adapterPosition();
            WebPage page = (WebPage) url.pages.get(position);
            String action = Intent.ACTION_WEB_SEARCH;
            Uri uri = Uri.parse(page.getUrl());
            Intent intent = new Intent(action, uri);
            // setPackage limits the ACTION_WEB_SEARCH intent to this app's own package, so only
            // its activities can receive the page URL.
            intent.setPackage(url.getPackageName());
            url.startActivity(intent);
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        WebMainActivity url = (WebMainActivity) (this.owner.host);
        if (url != null) {
            int position = adapterPosition();
            // The position is read at long-press time and passed to BookmarkDeleteListener, so the
            // Delete button acts on that stored position.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    url
            )
                    .setTitle("Delete Page")
                    .setMessage("Are you sure you want to delete this page?")
                    .setPositiveButton("Delete",
                            new BookmarkDeleteListener(url, position, 1)
                    )
                    .setNegativeButton("Cancel",
                            null
                    );
            builder.show();
            // Returning true consumes the long press; false is returned only when the adapter has
            // no host.
            return true;
        }
        return false;
    }
}
