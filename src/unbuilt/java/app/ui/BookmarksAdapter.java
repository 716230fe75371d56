/*
 * Supplies rows for a list of Bookmark objects to an AdapterView. getView inflates item_bookmarks
 * only when no recycled view is passed in, caches the looked-up child views in a
 * BookmarkViewHolder stored as the view's tag, and then fills the row from the bookmark at that
 * position. Each row's icon is a drawable built from a q0.d_2 builder using the bookmark's
 * initials and color. Item ids are just positions, so an item's id changes when it moves in the
 * list.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

import bookmarks.Bookmark;
import utils.UrlUtils;
import video.mate.downloader.R;

public final class BookmarksAdapter
        extends BaseAdapter {
    public final List items;
    public final LayoutInflater inflater;

    public BookmarksAdapter(Context context, List items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        BookmarkViewHolder holder;
        View itemView;
        if (view == null) {
            itemView = this.inflater.inflate(
                    R.layout.item_bookmarks,
                    parent,
                    false
            );
            holder = new BookmarkViewHolder();
            holder.uriView = (TextView) itemView.findViewById(R.id.uriBookmarks);
            holder.titleView = (TextView) itemView.findViewById(R.id.titleBookmarks);
            holder.timeView = (TextView) itemView.findViewById(R.id.timeBookmarks);
            holder.iconView = (ImageView) itemView.findViewById(R.id.icBookmarks2);
            // The tag lets a recycled view reach its cached child views in the else branch without
            // further findViewById calls.
            itemView.setTag(holder);
        } else {
            itemView = view;
            holder = (BookmarkViewHolder) view.getTag();
        }

        Bookmark bookmark = (Bookmark) this.items.get(position);
        String host = bookmark.url;
        // If a bookmark has no url or title, the row is cleared, so a recycled row keeps nothing
        // of its previous item.
        if (host != null && bookmark.title != null) {
            holder.uriView.setText(UrlUtils.formatUrl(host));
            holder.titleView.setText(bookmark.title);
            holder.timeView.setText(bookmark.time);
            int letter = fd.a_2.f;
            int color = bookmark.color;
            // Some of these defaults are overwritten below: both branches replace the RectShape
            // with an OvalShape and set the text and color, so only the typeface and w keep the
            // values set here.
            q0.d_2 builder = new q0.d_2(2);
            builder.u = "";
            builder.v = -7829368;// Default Value
            builder.y = new RectShape();
            builder.x = Typeface.create("sans-serif-light", 0);
            builder.w = -1;
            fd.a_2 placeHolder;
            // A color of 0 gets a random translucent color; a new Random is made on every bind, so
            // such a bookmark's icon color changes each time the row is drawn or recycled.
            if (color == 0) {
                String newCol = bookmark.initials;
                Random random = new Random();
                final int alpha = 150;
                int random_red = random.nextInt(255);
                int random_green = random.nextInt(255);
                int random_blue = random.nextInt(225);
                // Alpha is fixed at 150 of 255, and nextInt's bound is exclusive, so red and green
                // fall in 0..254 and blue in 0..224, e.g. argb(150, 12, 200, 90).
                int placeholder_color = Color.argb(alpha, random_red, random_green, random_blue);
                builder.y = new OvalShape();
                builder.v = placeholder_color;
                builder.u = newCol;
                placeHolder = new fd.a_2(builder);
            } else {
                String initials = bookmark.initials;
                builder.y = new OvalShape();
                // A stored nonzero color is used as is, so these bookmarks keep the same icon
                // color across binds.
                builder.v = color;
                builder.u = initials;
                placeHolder = new fd.a_2(builder);
            }
            holder.iconView.setImageDrawable(placeHolder);


        } else {
            holder.uriView.setText("");
            holder.titleView.setText("");
            holder.timeView.setText("");
            holder.iconView.setImageDrawable(null);
        }
        return itemView;
    }
}
