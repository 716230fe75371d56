/*
 * Routes clicks from several unrelated widgets through one listener class: the type fixed at
 * construction picks a branch in onClick, and target is cast there to what that branch needs. The
 * branches cancel a sheet dialog on an outside tap, forward alert dialog button messages, close an
 * action mode, run and check a bottom navigation item, start the new-download screen, or show the
 * search engine picker. Only 1, 3, 4, 7 and 9 have their own case; every other value, 0 included,
 * takes the default picker branch.
 */
package app.player.track;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import alert.DialogController;
import app.core.BottomNavigationBar;
import menu.MenuEntry;
import mode.ActionModeWrapper;
import app.core.ShiftingMenuItemView;
import sheet.SheetDialog;
import zaltelix.ZalteLixHelper;

import video.mate.downloader.App;
import video.mate.downloader.R;
import video.mate.downloader.activities.NewDownloadActivity;
import video.mate.downloader.activities.SearchEngineDialogClickListener;
import video.mate.downloader.activities.SearchEngineIndexListener;
import video.mate.downloader.activities.WebDownloadsActivity;
import video.mate.downloader.activities.WebMainActivity;
import video.mate.downloader.videomate.ui.activities.DownloadsManagerActivity;

// One click listener shared by several views; the type selects the action.
public final class WidgetClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 to 9 each expect a different target type, and any other
     * value is handled as a search-engine picker on a WebMainActivity.
     */
    public final int type;
    /**
     * Cast in onClick to the type the branch needs, so a mismatched type and target fails with a
     * ClassCastException on the first click.
     */
    public final Object target;

    public WidgetClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int i = type;
        Object obj = target;
        MenuEntry expandedItem = null;
        Message obtain = null;
        boolean canRemove = true;

        switch (i) {
            case 1:
                // Type 1: a tap outside the sheet cancels it only when the dialog is cancelable,
                // currently showing, and allowed by the theme to close on an outside touch.
                SheetDialog sheetDialog = (SheetDialog) obj;
                if (sheetDialog.cancelable && sheetDialog.isShowing()) {
                    // The attribute is read once and cached. When the theme does not set it, it
                    // defaults to true.
                    if (!sheetDialog.cancelOnTouchOutsideResolved) {
                        // Only one attribute is asked for, so index 0 of the result is
                        // windowCloseOnTouchOutside.
                        TypedArray obtainStyledAttributes = sheetDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        sheetDialog.cancelOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        // A TypedArray must be recycled after use.
                        obtainStyledAttributes.recycle();
                        sheetDialog.cancelOnTouchOutsideResolved = true;
                    }
                    if (sheetDialog.cancelOnTouchOutside) {
                        sheetDialog.cancel();
                    }
                }
                break;

            case 3:
                // Type 3: one listener serves all three buttons of an alert dialog, and v is
                // compared by identity to find which button was pressed.
                DialogController controller = (DialogController) obj;
                // Message.obtain copies the stored message, so the original can be sent again on a
                // later click. A button with no message sends nothing.
                if (v == controller.positiveButton && controller.positiveMessage != null) {
                    obtain = Message.obtain(controller.positiveMessage);
                } else if (v == controller.negativeButton && controller.negativeMessage != null) {
                    obtain = Message.obtain(controller.negativeMessage);
                } else if (v == controller.neutralButton && controller.neutralMessage != null) {
                    obtain = Message.obtain(controller.neutralMessage);
                }
                if (obtain != null) {
                    obtain.sendToTarget();
                }
                // Sent on every click, including when no button message matched.
                Message obtainMessage = controller.handler.obtainMessage(1, controller.dialogInterface);
                // The message's target is controller.handler, so sendToTarget queues it on that
                // handler instead of handling it during this click.
                obtainMessage.sendToTarget();
                break;

            // Type 4: the target is an action mode wrapper, closed on any click of the view.
            case 4:
                ((ActionModeWrapper) obj).close();
                break;

            case 7:
                // Type 7: v must be a ShiftingMenuItemView, the bar item that was tapped; its
                // entry may be null, which the check below allows for.
                MenuEntry itemData = ((ShiftingMenuItemView) v).getItemData();
                BottomNavigationBar bottomNavigationBar = (BottomNavigationBar) obj;
                // Runs the tapped entry through the bar's menu with the presenter and flags 0; the
                // boolean result decides the checking below.
                boolean handled = bottomNavigationBar.menuHolder.menu.performItemAction(itemData, bottomNavigationBar.presenter, 0);
                // Only checkable items are marked. They are marked when the action was not handled
                // or the item reports itself checked afterwards.
                if (itemData != null && itemData.isCheckable() && (!handled || itemData.isChecked())) {
                    // For example, a checkable item whose action returns true and leaves it
                    // unchecked does not change the bar's checked item.
                    bottomNavigationBar.setCheckedItem(itemData);
                }
                break;

            case 9:
                // Type 9: the target is the downloads browser, which launches the new-download
                // screen.
                WebDownloadsActivity browser = (WebDownloadsActivity) obj;
                // Throws a NullPointerException here when target is null, before any intent is
                // built.
                browser.getClass();
                Intent intent2 = new Intent(browser, NewDownloadActivity.class);
                // Request code 3 identifies this launch when the result comes back to the browser.
                browser.startActivityForResult(intent2, 3);
                break;
            default:
                // Default: the target must be a WebMainActivity, on which a single-choice list of
                // search engines from R.array.fab_choice is built.
                WebMainActivity webMainActivity = (WebMainActivity) obj;
                AlertDialog.Builder builder = new AlertDialog.Builder(webMainActivity);
                builder.setTitle(R.string.set_search_engine);
                // The current searchEngineIndex is preselected in the list.
                builder.setSingleChoiceItems(R.array.fab_choice, WebMainActivity.searchEngineIndex, new SearchEngineIndexListener(0))
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, new SearchEngineDialogClickListener(webMainActivity, 0));
                // The cancel button has a null listener, so pressing it only closes the dialog.
                builder.create().show();
                break;
        }
    }
}
