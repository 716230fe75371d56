/*
 * Lists the subfolders of a path passed in the arguments, together with a child count for each.
 * onCreate reads the path and appends a slash. onViewCreated binds the views and starts a
 * DirectoryLoadTask, which calls listDirectories off the main thread and fills the list.
 * listDirectories keeps only the entries that directoryFilter accepts, counts what each directory
 * holds and sorts the result.
 */
package ui.browse;

import app.player.track.WidgetClickDispatcher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.DirectoryListAdapter;
import app.ui.DirectoryClickListener;

import app.files.FileFilter;

import app.util.ComparatorSort;

import app.fragment.DownloadsFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import video.mate.downloader.R;
import video.mate.downloader.models.Directory;

public class FileBrowserFragment extends DownloadsFragment implements DirectoryClickListener {


	public Context context;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public String currentPath;
    public LinearLayout emptyStateLayout;
	public DirectoryListAdapter adapter;
	/**
	 * Replaced by DirectoryLoadTask with the loaded list; it starts empty, so a size check made
	 * before loading sees zero.
	 */
	public ArrayList<Directory> directories = new ArrayList<>();

	public final FileFilter     directoryFilter = new FileFilter(1);
	public final WidgetClickDispatcher fabClickListener =  new WidgetClickDispatcher(6,  this);


	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_file_list, container, false);
    }

	@Override
    public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (arguments != null) {
            // Without a file_path argument, string concatenation turns the null into text and
            // currentPath becomes "null/".
            currentPath = arguments.getString("file_path") + "/";

        }
        context = getContext();

    }

	@Override
    public final void onDetach() {
		called = true;
    }


    @Override
    public final void onViewCreated(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_browse_pdf);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_list_dir);
        emptyStateLayout = (LinearLayout) view.findViewById(R.id.empty_state_directory);
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab_select_directory);
        fab.setOnClickListener(fabClickListener);
        new DirectoryLoadTask(this).execute(new Void[0]);
    }

    public final ArrayList<Directory> listDirectories(String path) {
        File f = new File(path);
        ArrayList<Directory> directories = new ArrayList<>();
        if (f.isDirectory()) {
            // listFiles returns null when the directory cannot be read, and that gives an empty
            // result.
            File[] files = f.listFiles(directoryFilter);

            if (files != null) {

                for (File file : files) {
                    int childCount = 0;
                    // Each count comes from a full listDirectories call on the child, so the whole
                    // tree below the path is walked, which can take long on deep trees; entries
                    // that are not directories count 0.
                    if (file.isDirectory()) {
                        childCount = listDirectories(file.getAbsolutePath()).size();
                    }
                    Directory directory = new Directory();
                    directory.setName(file.getName());
                    directory.setPath(file.getAbsolutePath());
                    directory.setItems(childCount);
                    directories.add(directory);
                }
            }
        }

        // The list is sorted before it is returned, including when it is empty.
        Collections.sort(directories, new ComparatorSort(9));
        return directories;
    }

    @Override
    public final void onDirectorySelected(Directory directory) {
    }

}
