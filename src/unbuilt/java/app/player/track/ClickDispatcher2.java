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
import ui.browse.FileBrowserFragment;
import collections.FixedList;
import app.core.BottomNavigationBar;
import coroutines.CoroutineDispatchers;
import coroutines.CoroutinesKt;
import lifecycle.LifecycleScopes;
import lifecycle.OwnerScope;
import media.MediaTrackGroup;
import media.TrackGroupInfo;
import media.TrackOverride;
import menu.MenuEntry;
import mode.ActionModeWrapper;
import app.core.ShiftingMenuItemView;
import scheduling.MainDispatcherHolder;
import scheduling.TaskScheduler;
import sheet.SheetDialog;
import toolbar.ExpandedMenuPresenter;
import zaltelix.ZalteLixHelper;
import app.download.worker.SuspendWorkerTask;

import video.mate.downloader.App;
import video.mate.downloader.R;
import video.mate.downloader.activities.NewDownloadActivity;
import video.mate.downloader.activities.SearchEngineDialogClickListener;
import video.mate.downloader.activities.SearchEngineIndexListener;
import video.mate.downloader.activities.WebDownloadsActivity;
import video.mate.downloader.activities.WebMainActivity;
import video.mate.downloader.videomate.ui.activities.DownloadsManagerActivity;

// One click listener shared by several views; the type selects the action.
public final class ClickDispatcher2 implements View.OnClickListener {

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

    public ClickDispatcher2(int type, Object target) {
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
            case 0:
                TrackSelectionView trackSelectionView = (TrackSelectionView) obj;
                HashMap<MediaTrackGroup, TrackOverride> hashMap = trackSelectionView.z;
                // Both of these views clear every override before the flag is set, so nothing from
                // earlier row clicks survives.
                if (v == trackSelectionView.v) {
                    trackSelectionView.E = true;
                    hashMap.clear();
                } else if (v == trackSelectionView.w) {
                    trackSelectionView.E = false;
                    hashMap.clear();
                } else {
                    trackSelectionView.E = false;
                    Object tag = v.getTag();
                    tag.getClass(); // fails fast on a missing tag
                    // Every other view routed here must carry a TrackTag, or the cast fails.
                    TrackTag trackTag = (TrackTag) tag;
                    TrackGroupInfo groupInfo = trackTag.track;
                    MediaTrackGroup mediaGroup = groupInfo.group;
                    TrackOverride override = hashMap.get(mediaGroup);
                    int trackIndex = trackTag.index;
                    if (override == null) {
                        // Unless B is set, adding an override for a new group first drops the
                        // others, so at most one group holds an override at a time.
                        if (!trackSelectionView.B && !hashMap.isEmpty()) {
                            hashMap.clear();
                        }
                        hashMap.put(mediaGroup, new TrackOverride(mediaGroup, FixedList.of(Integer.valueOf(trackIndex))));
                    } else {
                        FixedList indices = override.trackIndices;
                        ArrayList arrayList = new ArrayList(indices);
                        boolean isChecked = ((CheckedTextView) v).isChecked();
                        // Several indices may share one override only when both A and the group's
                        // adaptive support hold.
                        boolean adaptive = trackSelectionView.A && groupInfo.adaptiveSupported;
                        // A checked track can be removed only when adaptive, or when B is set and
                        // y holds more than one entry. Otherwise a click on a checked row changes
                        // nothing.
                        if (!adaptive && (!trackSelectionView.B || trackSelectionView.y.size() <= 1)) {
                            canRemove = false;
                        }

                        if (isChecked && canRemove) {
                            arrayList.remove(Integer.valueOf(trackIndex));
                            // Removing the last index drops the group's override instead of
                            // storing an empty list.
                            if (arrayList.isEmpty()) {
                                hashMap.remove(mediaGroup);
                            } else {
                                hashMap.put(mediaGroup, new TrackOverride(mediaGroup, arrayList));
                            }
                        } else if (!isChecked) {
                            // Adaptive groups gain the clicked index, e.g. [0] becomes [0, 2].
                            // Otherwise the override is replaced by the single clicked index.
                            if (adaptive) {
                                arrayList.add(Integer.valueOf(trackIndex));
                                hashMap.put(mediaGroup, new TrackOverride(mediaGroup, arrayList));
                            } else {
                                hashMap.put(mediaGroup, new TrackOverride(mediaGroup, FixedList.of(Integer.valueOf(trackIndex))));
                            }
                        }
                    }
                }
                // Runs after every branch above, including clicks that left the map unchanged.
                trackSelectionView.a();
                break;

            case 1:
                SheetDialog sheetDialog = (SheetDialog) obj;
                if (sheetDialog.cancelable && sheetDialog.isShowing()) {
                    // The attribute is read once and cached. When the theme does not set it, it
                    // defaults to true.
                    if (!sheetDialog.cancelOnTouchOutsideResolved) {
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

            case 2:
                com.google.android.material.datepicker.j calendar = (com.google.android.material.datepicker.j) obj;
                int selector = calendar.t0;
                // Values 2 and 1 switch to each other, and each switch is announced for
                // accessibility. Any other value is ignored.
                if (selector == 2) {
                    calendar.U(1);
                    calendar.w0.announceForAccessibility(calendar.n(R.string.mtrl_picker_toggled_to_day_selection));
                } else if (selector == 1) {
                    calendar.U(2);
                    calendar.v0.announceForAccessibility(calendar.n(R.string.mtrl_picker_toggled_to_year_selection));
                }
                break;

            case 3:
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
                obtainMessage.sendToTarget();
                break;

            case 4:
                ((ActionModeWrapper) obj).close();
                break;

            case 5:
                ExpandedMenuPresenter presenter = ((Toolbar) obj).i0;
                if (presenter != null) {
                    expandedItem = presenter.expandedItem;
                }
                // Does nothing unless an item is currently expanded.
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    break;
                }
                break;

            case 6:
                ((Activity) ((FileBrowserFragment) obj).context).finish();
                break;

            case 7:
                MenuEntry itemData = ((ShiftingMenuItemView) v).getItemData();
                BottomNavigationBar bottomNavigationBar = (BottomNavigationBar) obj;
                boolean handled = bottomNavigationBar.menuHolder.menu.performItemAction(itemData, bottomNavigationBar.presenter, 0);
                // Only checkable items are marked. They are marked when the action was not handled
                // or the item reports itself checked afterwards.
                if (itemData != null && itemData.isCheckable() && (!handled || itemData.isChecked())) {
                    bottomNavigationBar.setCheckedItem(itemData);
                }
                break;

            case 8:
                NewDownloadActivity activity = (NewDownloadActivity) obj;
                activity.fileUrl = NewDownloadActivity.urlInput.getText().toString();

                // Append _1, _2, ... until the name is free
                if (new File((String) null, activity.fileName).exists()) {
                    String fileName = activity.fileName;
                    int count = 1;
                    while (new File((String) null, fileName).exists()) {
                        String[] parts = fileName.split("\\.");
                        fileName = parts[0] + "_" + count;
                        if (parts.length > 1) fileName += "." + parts[1];
                        count++;
                    }
                    activity.fileName = fileName;
                }

                ZalteLixHelper zalteLixHelper = new ZalteLixHelper(activity, activity);
                String url = activity.fileUrl;
                String name = activity.fileName;
                String fileName2 = ZalteLixHelper.buildFileName(name, null);
                File filesDir = App.filesDir;
                File downloadDir = com.bumptech.glide.d_2.f();
                File file = new File(downloadDir, fileName2);
                String path = file.getAbsolutePath();
                OwnerScope lifecycle = LifecycleScopes.scopeOf(activity);
                TaskScheduler media = CoroutineDispatchers.defaultScheduler;
                // The download starts here, before the URL and file-name checks below run.
                SuspendWorkerTask suspendWorkerTask = new SuspendWorkerTask(path, url, fileName2, zalteLixHelper, null, 6);
                CoroutinesKt.launch(lifecycle, MainDispatcherHolder.instance, null, suspendWorkerTask, 2);
                NewDownloadActivity context = activity.context;
                Intent intent = new Intent(context, DownloadsManagerActivity.class);

                // The result only decides whether the screen closes. The download has already been
                // launched either way.
                boolean isUrlValid = android.util.Patterns.WEB_URL.matcher(activity.fileUrl).matches();
                if (!isUrlValid) {
                    NewDownloadActivity.urlInput.setError(activity.getString(R.string.invalid_url));
                }

                boolean isFileNameValid = true;
                try {
                    File file2 = new File(activity.getCacheDir(), activity.fileName.trim());
                    // getCanonicalPath throws IOException for a name the file system cannot
                    // resolve, and that marks the name invalid.
                    file2.getCanonicalPath();
                } catch (Exception e2) {
                    NewDownloadActivity.fileNameInput.setError(activity.getString(R.string.invalid_file_name));
                    isFileNameValid = false;
                }

                if (isFileNameValid && TextUtils.isEmpty(activity.fileName)) {
                    // getLastPathSegment returns null when the URL has no path, so the name may
                    // end up null.
                    activity.fileName = Uri.parse(activity.fileUrl).getLastPathSegment();
                }

                if (isUrlValid && isFileNameValid) {
                    if (activity.openManagerOnDone) {
                        activity.startActivity(intent);
                    } else {
                        // -1 is Activity.RESULT_OK, handed back to the caller that started this
                        // screen for a result.
                        activity.setResult(-1, intent);
                    }
                    activity.finish();
                }
                break;

            case 9:
                WebDownloadsActivity browser = (WebDownloadsActivity) obj;
                browser.getClass();
                Intent intent2 = new Intent(browser, NewDownloadActivity.class);
                // Request code 3 identifies this launch when the result comes back to the browser.
                browser.startActivityForResult(intent2, 3);
                break;
            default:
                WebMainActivity webMainActivity = (WebMainActivity) obj;
                AlertDialog.Builder builder = new AlertDialog.Builder(webMainActivity);
                builder.setTitle(R.string.set_search_engine);
                // The current searchEngineIndex is preselected in the list.
                builder.setSingleChoiceItems(R.array.fab_choice, WebMainActivity.searchEngineIndex, new SearchEngineIndexListener(0))
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, new SearchEngineDialogClickListener(webMainActivity, 0));
                builder.create().show();
                break;
        }
    }
}
