/*
 * Serves two roles depending on the constructor. Built from a DownloadsAdapter, it drives the
 * multi-select action mode: u inflates the action menu, clears the light status bar flag and
 * animates the status bar to the darker color. F deletes the selected downloads from the service
 * and from the adapter's list, and i clears the selection, restores the flag and animates back to
 * the primary color. Built from three ints, it instead makes string ids from a counter kept in
 * uiFlags, with decorView as a text prefix. Both roles share the same fields, so each role's
 * methods work only on an object built by its own constructor.
 */
package app.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import sorting.ComparatorSort;
import video.mate.downloader.R;
import video.mate.downloader.activities.WebDownloadsActivity;

public final class DownloadActionModeCallback
        implements m.a_2 {
    /**
     * In the adapter form this holds the window's decor view; in the id form it holds the prefix
     * string.
     */
    public final Object decorView;
    /**
     * Holds system UI visibility flags in the adapter form; in the id form it is the counter, with
     * Integer.MIN_VALUE meaning no id has been made yet.
     */
    public int uiFlags;
    /**
     * Holds the DownloadsAdapter in the adapter form, which F and i cast back; in the id form it
     * holds the last generated id string.
     */
    public Object owner;
    public final int primaryColor;
    public final int darkerColor;

    public DownloadActionModeCallback(int primaryColor, int darkerColor) {
        this(Integer.MIN_VALUE, primaryColor, darkerColor);
    }

    @Override
    public boolean F(m.b_2 mode, MenuItem menuItem) {
        // Any other menu item is reported as handled without doing anything.
        if (menuItem.getItemId() != R.id.action_delete) {
            return true;
        }
        DownloadsAdapter a = (DownloadsAdapter) this.owner;
        ArrayList positions = a.getSelectedPositions();
        // Ids are collected before any removal, because the positions index into downloads as it
        // stood when the rows were selected.
        ArrayList ids = new ArrayList();
        int size = positions.size();

        for (int index = 0; index < size; ++index) {
            int position = ((Integer) positions.get(index)).intValue();
            int id = ((ja.e_2) (ia.a_2) a.downloads.get(position)).i;
            ids.add(id);
        }

        OnDeleteClickListener deleteListener = a.deleteListener;
        if (deleteListener != null) {
            WebDownloadsActivity activity = (WebDownloadsActivity) deleteListener;
            if (activity.isBound) {
                // The service receives all selected ids in one delete call; when unbound, only
                // deleteRequested is set and updateState is called.
                activity.downloadsService.delete(ids);
            } else {
                activity.deleteRequested = true;
                activity.updateState();
            }
        }

        Collections.sort(positions, new ComparatorSort(2));

        // Each pass removes the positions it handled from the head of the list, so the loop ends
        // once every selected position has been processed.
        while (!positions.isEmpty()) {
            if (positions.size() == 1) {
                int position = ((Integer) positions.get(0)).intValue();
                a.downloads.remove(position);
                a.onItemsRemoved();
                a.e(position);
                positions.remove(0);
                continue;
            }

            // Length of the run of consecutive positions at the head of the list
            int count;
            // count grows while each next position is exactly one below the one before it. For [7,
            // 6, 5, 2], count is 3 and start is 5. Removing index 5 three times takes out the
            // items at 5, 6 and 7, since each removal shifts the rest down, and a.a.f(5, 3)
            // follows. The remaining [2] then goes through the single-item branch.
            for (count = 1; positions.size() > count
                    && ((Integer) positions.get(count)).equals(((Integer) positions.get(count - 1)).intValue() - 1); count++) {
            }

            if (count == 1) {
                int position = ((Integer) positions.get(0)).intValue();
                a.downloads.remove(position);
                a.onItemsRemoved();
                a.e(position);
            } else {
                int start = ((Integer) positions.get(count - 1)).intValue();
                for (int removed = 0; removed < count; removed++) {
                    a.downloads.remove(start);
                }
                a.onItemsRemoved();
                a.a.f(start, count);
            }

            for (int removed = 0; removed < count; removed++) {
                positions.remove(0);
            }
        }

        mode.a();
        return true;
    }

    /**
     * Advances the id counter: the first call sets it to primaryColor and later calls add
     * darkerColor. With idBase 5, primaryColor 100 and darkerColor 10, the ids are "5/100", then
     * "5/110", then "5/120". The String cast of decorView needs the id-form constructor.
     */
    public void generateNewId2() {
        int i = this.uiFlags;
        int unset = 0x80000000;
        if (i == unset) {
            this.uiFlags = this.primaryColor;
        } else {
            i += this.darkerColor;
            this.uiFlags = i;
        }

        this.owner = (String) this.decorView + this.uiFlags;
    }

    /**
     * Throws while uiFlags still holds Integer.MIN_VALUE, that is, until generateNewId2 has run at
     * least once.
     */
    public void ensureIdGenerated() {
        if (this.uiFlags == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }

    @Override
    public void i(m.b_2 actionMode) {
        DownloadsAdapter a = (DownloadsAdapter) this.owner;
        ArrayList selected = a.getSelectedPositions();
        // The positions are fetched before selectedPositions is cleared, and a.d is then called
        // with each of them.
        a.selectedPositions.clear();
        Iterator iterator = selected.iterator();

        while (iterator.hasNext()) {
            Integer position = (Integer) iterator.next();
            a.d(position);
        }

        // Bit 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. Setting it again undoes the clearing
        // done in u, and the 300 ms animation takes the status bar from darkerColor back to
        // primaryColor.
        int flags = this.uiFlags | 8192;
        this.uiFlags = flags;
        ((View) this.decorView).setSystemUiVisibility(flags);
        // Animation color
        ValueAnimator animator = ValueAnimator.ofObject(
                new ArgbEvaluator(),
                new Object[]{
                        this.darkerColor,
                        this.primaryColor
                }
        );
        animator.setDuration(300L);
        StatusBarColorListener listener = new StatusBarColorListener(this, 1);
        animator.addUpdateListener(listener);
        animator.start();
        // Clearing actionMode lets the next long press on a row start a new action mode.
        a.actionMode = null;
    }

    @Override
    public boolean o(m.b_2 mode, Menu menu) {
        // Returns false without changing the menu.
        return false;
    }

    @Override
    public boolean u(m.b_2 mode, Menu menu) {
        MenuInflater inflater = mode.d();
        inflater.inflate(
                R.menu.fragment_downloading_action_mode,
                menu
        );
        // Clearing the light status bar bit goes with the switch to the darker color below; i sets
        // the bit again on exit.
        int flags = this.uiFlags & ~8192;
        this.uiFlags = flags;
        ((View) this.decorView).setSystemUiVisibility(flags);
        ValueAnimator animator = ValueAnimator.ofObject(
                new ArgbEvaluator(),
                new Object[]{
                        this.primaryColor,
                        this.darkerColor
                }
        );
        animator.setDuration(300L);
        StatusBarColorListener listener = new StatusBarColorListener(
                this,
                0
        );
        animator.addUpdateListener(listener);
        animator.start();
        return true;
    }

    // Id generator form: ids start at primaryColor and grow by darkerColor
    public DownloadActionModeCallback(int idBase, int primaryColor, int darkerColor) {
        String base;
        // 0x80000000 equals Integer.MIN_VALUE, so that value gives an empty prefix, and any other
        // base gives a prefix like "5/".
        if (idBase != 0x80000000) {
            base = idBase + "/";
        } else {
            base = "";
        }

        this.decorView = base;
        this.primaryColor = primaryColor;
        this.darkerColor = darkerColor;
        // Starting at MIN_VALUE marks that no id has been made, which ensureIdGenerated checks.
        this.uiFlags = Integer.MIN_VALUE;
        this.owner = "";
    }

    public DownloadActionModeCallback(DownloadsAdapter adapter) {
        this.owner = (Object) adapter;
        Context context = adapter.context;
        this.decorView = ((Activity) context).getWindow().getDecorView();
        // Starts from the window's current visibility flags, so u and i toggle only bit 8192 and
        // keep the others.
        this.uiFlags = ((View) this.decorView).getSystemUiVisibility();
        this.primaryColor = context.getResources().getColor(R.color.mColorPrimaryDarK);
        this.darkerColor = context.getResources().getColor(R.color.colorDarkerGray);
    }
}
