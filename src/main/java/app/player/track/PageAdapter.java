/*
 * Backs two different RecyclerView lists, chosen by the constructor and recorded in the viewType
 * field: a player settings menu (mode 0) and a list of saved web pages ending in an add button
 * (mode 1). The same untyped fields hold different objects in each mode, so every method switches
 * on viewType and casts accordingly, and a mode-specific method called in the wrong mode throws
 * ClassCastException. In mode 0, rows whose player commands are unavailable are collapsed to zero
 * size rather than removed, so positions stay aligned with the title, subtitle and icon arrays.
 */
package app.player.track;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.bumptech.glide.Glide;

import app.wrapper.AdapterBase;
import androidx.recyclerview.widget.RecyclerView;
import app.wrapper.ViewHolderBase;

import media.PlayerHandle;

import video.mate.downloader.R;
import video.mate.downloader.activities.WebMainActivity;
import video.mate.downloader.utils.WebPage;
import app.ui.PageViewHolder;

public final class PageAdapter extends AdapterBase {
    /**
     * Set to 0 for the settings menu or 1 for saved pages and fixed at construction; it is
     * distinct from the per-row view type that RecyclerView passes to onCreateViewHolder.
     */
    public final int viewType;
    public KeyEvent.Callback host;
    public final Object icons;
    public final Object items;
    public final Object source;

    // Settings list of the player controls: titles with optional subtitles and icons
    public PageAdapter(PlayerControls playerView, String[] items, Drawable[] icons) {
        super();
        this.viewType = 0;
        this.host = playerView;
        this.source = items;
        // One subtitle slot per title, all starting null, so each subtitle stays hidden until its
        // entry is set.
        this.items = new String[items.length];
        this.icons = icons;
    }

    // Saved web pages followed by an "add" button
    public PageAdapter(WebMainActivity activity, List pages) {
        super();
        this.viewType = 1;
        // In this mode icons holds the inflater and host is the screen the rows open pages in.
        this.host = activity;
        this.icons = LayoutInflater.from(activity);
        this.items = pages;
        this.source = activity;
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                PlayerControls controls = (PlayerControls) host;
                View inflate = LayoutInflater.from(
                        controls.getContext()).inflate(
                        R.layout.exo_styled_settings_list_item,
                        parent,
                        false
                );
                return new SettingsItemHolder(controls, inflate);
            default:
                LayoutInflater layoutInflater = (LayoutInflater) icons;
                PageViewHolder pageViewHolder;
                // This is the per-row value from getItemViewType, not the field: 1 marks the
                // trailing add button and 0 a saved page.
                if (viewType == 1) {
                    View inflate1 = layoutInflater.inflate(
                            R.layout.item_add_button,
                            parent,
                            false
                    );
                    pageViewHolder = new PageViewHolder(this,inflate1,viewType);
                } else {
                    View inflate2 = layoutInflater.inflate(
                            R.layout.item_page,
                            parent,
                            false
                    );
                    pageViewHolder = new PageViewHolder(this,inflate2,viewType);
                }
                return pageViewHolder;
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        switch (this.viewType) {
            case 0:
                SettingsItemHolder settingsHolder = (SettingsItemHolder) holder;
                View view = settingsHolder.itemView;

                // Disabled rows are kept but given zero width and height, so they disappear
                // without shifting the indexes used for the arrays; enabled rows match the
                // parent's width and wrap their height.
                if (isItemEnabled(position)) {
                    view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                } else {
                    view.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }

                TextView textView = settingsHolder.mainText;
                ImageView imageView = settingsHolder.icon;
                TextView textView2 = settingsHolder.subText;

                textView.setText(((String[]) source)[position]);
                String str = ((String[]) items)[position];
                if (str == null) {
                    textView2.setVisibility(View.GONE);
                } else {
                    // A row rebound after a subtitle is written shows it again.
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText(str);
                }
                Drawable drawable = ((Drawable[]) icons)[position];
                if (drawable == null) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(drawable);
                }
                break;

            case 1:
                PageViewHolder pageViewHolder = (PageViewHolder) holder;
                // The add-button row has no page data behind it, so only rows of type 0 are bound.
                if (getItemViewType(position) == 0) {
                    WebPage webPage = (WebPage) ((List<?>) items).get(position);
                    pageViewHolder.pageNameView.setText(webPage.getName());
                    pageViewHolder.pageUrlView.setText(webPage.getUrl());

                    // Load the page icon with Glide
                    Glide.with((WebMainActivity) source)
                            .load(webPage.getIconUrl())
                            .placeholder(R.drawable.ic_default_page)
                            .into(pageViewHolder.pageIconView);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            case 1:
                // The extra row at index size is the add button: with 4 pages, positions 0 to 3
                // are pages and position 4 is the button.
                return position == ((List<?>) items).size() ? 1 : 0;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public long getItemId(int position) {
        switch (this.viewType) {
            case 0:
                // Settings rows use their position as their id.
                return (long) position;
            default:
                return super.getItemId(position);
        }
    }


    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((String[]) source).length;
            default:
                // One more than the list size, to make room for the add button.
                return ((List<?>) items).size() + 1;
        }
    }

    /**
     * Only usable in mode 0, since it casts host to PlayerControls. With no player every row is
     * disabled; row 0 needs command 13, row 1 needs both commands 30 and 29, and any later row is
     * always enabled.
     */
    public boolean isItemEnabled(int i) {
        PlayerControls controls = (PlayerControls) host;
        PlayerHandle player = controls.player;
        if (player == null) {
            return false;
        }
        if (i != 0) {
            if (i != 1) {
                return true;
            }
            if (!player.hasCommand(30) || !controls.player.hasCommand(29)) {
                return false;
            }
            return true;
        } else if (player.hasCommand(13)) {
            return true;
        } else {
            return false;
        }
    }
}
