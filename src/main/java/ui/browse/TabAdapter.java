/*
 * Supplies the tab drawer's list with one row per tab held in the host activity's tab manager. The
 * item count and each bind read the fragment's tabStore, and fill it from the host activity when
 * it is null. Each bind draws a 125-pixel square thumbnail of the tab's preview view, applies
 * selected or unselected colors, and runs a cross-fade on the row's background layout.
 * onCreateViewHolder gives each row view a two-layer CrossFadeDrawable background of transparent
 * and the theme's selectedBackground color.
 */
package ui.browse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.WeakHashMap;

import app.wrapper.AdapterBase;
import app.wrapper.ViewHolderBase;

import tabs.TabModel;

import app.compat.ViewCompat;

import video.mate.downloader.R;
import video.mate.downloader.activities.WebMainActivity;

import app.widget.CrossFadeDrawable;

import app.util.ThemeColors;

public final class TabAdapter extends AdapterBase {

	/**
	 * Layout inflated for every row; fixed at construction.
	 */
	public final int itemLayoutId;
    public final TabDrawerFragment fragment;

    public TabAdapter(TabDrawerFragment fragment) {
        this.fragment = fragment;
		this.itemLayoutId = R.layout.tab_list_item;
    }

    @Override
    public final int getItemCount() {
        // The host must be a WebMainActivity here, or the cast throws ClassCastException.
        if (this.fragment.tabStore == null) {
            this.fragment.tabStore = ((WebMainActivity)this.fragment.host).tabManager;
        }

        return this.fragment.tabStore.size();
	}

	@Override
	public final void onBindViewHolder(ViewHolderBase holder, int position) {
        TabViewHolder h = (TabViewHolder) holder;
        FrameLayout deleteT = h.deleteAction;
        RelativeLayout browserItem = h.itemLayout;
        LinearLayout imageIconL = h.iconLayout;
        ImageView deleteBut = h.deleteIcon;
        TextView textTab = h.titleView;
		deleteT.setTag(Integer.valueOf(position));
		WeakHashMap viewMap = ViewCompat.viewMap;
		// Skips any state animation, such as a pressed highlight, left over from the row's
		// previous use.
		deleteT.jumpDrawablesToCurrentState();


        TabModel tab;

        if (this.fragment.tabStore == null) {
            this.fragment.tabStore = ((WebMainActivity)this.fragment.host).tabManager;
        }

        tab = this.fragment.tabStore.get(position);
        // A missing tab returns early, so the recycled row keeps whatever title, thumbnail and
        // colors it showed before.
        if (tab == null) {
            return;
        }


        textTab.setText(tab.page.title);

        ImageView icon = h.faviconView;

        // Draw a 125px scaled-down snapshot of the tab's page as its thumbnail
        View preview = tab.getPreviewView();
        Bitmap.Config config = Bitmap.Config.RGB_565;
        if (!preview.isDrawingCacheEnabled()) {
            preview.setDrawingCacheEnabled(true);
        }
        // Example: a 1080-pixel-wide preview gives scale 125/1080 ≈ 0.116, so its full width fits
        // the bitmap; height uses the same factor, and anything taller than 125 pixels after
        // scaling is cut off. A zero width gives an infinite scale rather than an exception.
        int size = (int) 125.0F;
        Bitmap bitmap = Bitmap.createBitmap(size, size, config);
        // RGB_565 has no alpha channel, so the white fill shows wherever the preview draws
        // nothing.
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        int left = preview.getLeft();
        int top = preview.getTop();
        // The saved count lets restoreToCount undo the translate and scale once the preview is
        // drawn.
        int save = canvas.save();
        canvas.translate(-left, -top);
        float scale = 125.0F / preview.getWidth();
        canvas.scale(scale, scale, left, top);
        preview.draw(canvas);
        canvas.restoreToCount(save);
        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        canvas.drawRect(0.0F, 0.0F, 1.0F, 125.0F, paint);
        canvas.drawRect(124.0F, 0.0F, 125.0F, 125.0F, paint);
        canvas.drawRect(0.0F, 0.0F, 125.0F, 1.0F, paint);
        canvas.drawRect(0.0F, 124.0F, 125.0F, 125.0F, paint);
        // Detaches the bitmap from the canvas before the ImageView takes it.
        canvas.setBitmap(null);
        icon.setImageBitmap(bitmap);

        // A selected row gets a blue accent on its title, delete icon and icon strip over a light
        // grey row; other rows get black over a fully transparent row.
        if (tab.selected) {
        	textTab.setTextColor(Color.parseColor("#5F9FFA"));
        	deleteBut.setColorFilter(Color.parseColor("#5F9FFA"));
        	imageIconL.setBackgroundColor(Color.parseColor("#5F9FFA"));
        	browserItem.setBackgroundColor(Color.parseColor("#f2f2f2"));
        } else {
        	textTab.setTextColor(Color.BLACK);
        	deleteBut.setColorFilter(Color.BLACK);
           	imageIconL.setBackgroundColor(Color.BLACK);
           	browserItem.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        }

        // The background layout's background must be a CrossFadeDrawable, or this cast throws. A
        // selected tab runs the transition forward and any other tab runs it in reverse, each over
        // 200 ms.
        CrossFadeDrawable background = (CrossFadeDrawable)h.backgroundLayout.getBackground();
        background.setCrossFadeEnabled(false);

        if (tab.selected) {
            background.startTransition(200);
        } else {
            background.reverseTransition(200);
        }

    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(this.itemLayoutId, parent, false);
			int color = itemView.getContext().getColor(R.color.transparent);
			// Resolved from the row view's own context, so the color follows that context's theme.
			int attr = ThemeColors.resolveColor(R.attr.selectedBackground, itemView.getContext());
        	Drawable[] drawables = {new ColorDrawable(color), new ColorDrawable(attr)};

            CrossFadeDrawable crossFader = new CrossFadeDrawable(drawables);

            itemView.setBackground(crossFader);
        return new TabViewHolder(this, itemView);
    }
}
