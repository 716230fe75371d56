/*
 * Loads the folder list for a FileBrowserFragment off the main thread and then shows it.
 * onPreExecute shows the progress bar and sets a vertical layout on the list. doInBackground lists
 * the directories under the fragment's currentPath and builds an adapter, storing both on the
 * fragment. onPostExecute attaches that adapter and shows the empty state when nothing was found.
 */
package ui.browse;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.DirectoryClickListener;
import app.ui.DirectoryListAdapter;

import java.util.ArrayList;

import video.mate.downloader.R;
import video.mate.downloader.models.Directory;

public final class DirectoryLoadTask extends AsyncTask<Void, Void, Void> {

    public final FileBrowserFragment fragment;

    public DirectoryLoadTask(FileBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.recyclerView.setBackgroundColor(fragment.requireContext().getResources().getColor(R.color.white));
        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
    }

    @Override
    public final Void doInBackground(Void... Void) {
    	ArrayList<Directory> directories = fragment.directories = fragment.listDirectories(fragment.currentPath);
        Context context = fragment.context;
        DirectoryListAdapter adapter = new DirectoryListAdapter();
        adapter.directories = directories;
        adapter.context = context;
        // The fragment's context must implement DirectoryClickListener; otherwise the background
        // step throws and onPostExecute never runs.
        if (!(context instanceof DirectoryClickListener)) {
            throw new RuntimeException(context.toString() + " must implement OnDirectoryClickListener");
        }
        adapter.clickListener = (DirectoryClickListener) context;
        fragment.adapter = adapter;
        return null;
    }

    @Override
    public final void onPostExecute(Void Void) {
        super.onPostExecute(Void);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setAdapter(this.fragment.adapter);
        // An empty result, such as for a path that is not a directory, shows the empty-state
        // layout instead.
        if (fragment.directories.size() == 0) {
            fragment.emptyStateLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyStateLayout.setVisibility(View.GONE);
        }
    }
}
