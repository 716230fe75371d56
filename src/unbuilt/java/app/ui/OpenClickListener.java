/*
 * Handles a click in one of three ways chosen by action, and owner and source must have the types
 * that action casts them to. Action 0 sends the tapped row's Directory from a DirectoryListAdapter
 * to its listener. Action 1 opens a downloaded file in another app through a FileProvider content
 * URI, reporting missing files and failures with toasts. Any other action starts
 * FileBrowserActivity at the clicked storage path and finishes the owner activity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

import video.mate.downloader.R;
import video.mate.downloader.activities.FileBrowserActivity;
import video.mate.downloader.activities.StorageListActivity;
import video.mate.downloader.models.Directory;

import ui.browse.DownloadingFragment;
import app.download.DownloadInfo;
import app.title.TitleUtil;

public final class OpenClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object source;

    public OpenClickListener(int action, Object owner, Object source) {
        this.action = action;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        int position;
        switch (this.action) {
            case 0:
                DirectoryListAdapter directoryListAdapter = (DirectoryListAdapter) this.owner;
                // The position is read on each click, so it reflects where the row is now.
                position = ((app.ui.PdfViewHolder) this.source).adapterPosition();
                DirectoryClickListener dirClickListener = directoryListAdapter.clickListener;
                // With no listener set, the click is ignored.
                if (dirClickListener != null) {
                    dirClickListener.onDirectorySelected((Directory) directoryListAdapter.directories.get(position));
                }
                break;
            case 1:
                Context context = ((ui.browse.DownloadingFragment) this.owner).context;
                File file = new File(((DownloadInfo) this.source).path);
                // A missing file only shows a toast; no intent is built.
                if (!file.exists()) {
                    Toast.makeText(context, R.string.file_not_found, Toast.LENGTH_LONG).show();
                    return;
                }
                String action = "android.intent.action.VIEW";
                // This file URI serves only to find the extension, for example "clip.mp4" gives
                // "mp4" and then "video/mp4"; it is replaced by a content URI below.
                Uri uri = Uri.fromFile(file);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
                if (mimeType == null) {
                    mimeType = "*/*";
                }
                Log.d("MIME Detection", "Detected MIME type: " + mimeType);
                Intent intent = new Intent(action);
                intent.addFlags(268435457);
                try {
                    // getUriForFile throws when no provider with this authority covers the file;
                    // that exception lands in the catch below.
                    String authority = context.getPackageName() + ".provider";

                    uri = FileProvider.getUriForFile(context, authority, file);

                    intent.setDataAndType(uri, mimeType);
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{mimeType});
                    // When an activity matches, every matching package gets read permission on the
                    // URI before the chooser opens; otherwise TitleUtil.openFile takes over.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        context.startActivity(Intent.createChooser(intent, context.getString(R.string.open_with)));
                    } else {
                        TitleUtil.openFile(context, file);
                    }
                } catch (Exception e) {
                    Log.e("FileOpen", "Error opening file: " + e.getMessage());
                    Toast.makeText(context, R.string.error_opening_file, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                StorageListActivity storageActivity = (StorageListActivity) this.source;
                Intent startActivityIntent = new Intent(storageActivity, FileBrowserActivity.class);
                // The path is the text of the clicked row's storage_path view, and the extra key
                // is used as written, so the receiving activity must read the same string.
                startActivityIntent.putExtra("${applicationId}.STORAGE_ROOT", ((TextView) v.findViewById(R.id.storage_path)).getText().toString());
                StorageListActivity ownerActivity = (StorageListActivity) this.owner;
                ownerActivity.startActivity(startActivityIntent);
                // The storage list finishes after launching the browser, so it is not left in the
                // back stack.
                ownerActivity.finish();
                break;
        }
    }
}
