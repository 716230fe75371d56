/*
 * Adapts a list of files to RecyclerView rows, one platform single-text-line row per file showing
 * its name. The list is kept by reference, not copied, so the row count always tracks its current
 * size.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import completed.FileItemListener;

/** Rows of CompletedActivity's list: each completed file by name. */
public final class CompletedFilesAdapter extends RecyclerView.Adapter<CompletedFilesAdapter.Holder> {
    public final Context context;
    public final ArrayList<File> files;
    public final FileItemListener listener;

    /**
     * Takes a raw ArrayList and keeps it as the file list; every element must be a File, because
     * binding a row reads its name.
     */
    @SuppressWarnings("unchecked")
    public CompletedFilesAdapter(Context context, ArrayList files, FileItemListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of simple_list_item_1 is a TextView, which binding relies on when it casts
        // itemView; attachToRoot false leaves attaching to RecyclerView.
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(files.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
