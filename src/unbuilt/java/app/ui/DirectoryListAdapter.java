/*
 * Fills a list with one row per Directory, showing the directory's name and its item count. h
 * inflates list_item_browse_pdf and keeps its header, second text view and wrapper in a
 * PdfViewHolder. g casts the holder back, reads the Directory at that position and fills those
 * views. a gives the row count. Both context and directories are read without checks, so they must
 * be set before the list is shown.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.wrapper.AdapterBase;
import app.wrapper.ViewHolderBase;

import video.mate.downloader.R;
import video.mate.downloader.models.Directory;

/**
 * Shows one row per Directory, labelled with its name and item count.
 */
public final class DirectoryListAdapter extends AdapterBase {

    public DirectoryClickListener clickListener;
    public Context context;
    public ArrayList directories;

    @Override
    public final int a() {
        // An empty list gives zero rows.
        return this.directories.size();
    }

    @Override
    public final void g(ViewHolderBase viewHolder, int position) {
        // Every holder comes from h, so each one is a PdfViewHolder.
        PdfViewHolder pdfViewHolder = (PdfViewHolder) viewHolder;
        Directory directory = (Directory) this.directories.get(position);
        pdfViewHolder.headerView.setText(directory.getName());
        // For example, 12 items shows "12 " followed by the items string.
        pdfViewHolder.dateView.setText(directory.getItems() + " " + this.context.getString(R.string.items));
        // A new listener is set on each bind. It holds the holder, so a recycled row still reports
        // its current position.
        pdfViewHolder.wrapperView.setOnClickListener(new app.ui.OpenClickListener(0, this, pdfViewHolder));
    }

    @Override
    public final ViewHolderBase h(ViewGroup viewGroup, int viewType) {
        // Inflated without attaching; the parent attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_browse_pdf, viewGroup, false);
        PdfViewHolder pdfViewHolder = new PdfViewHolder(inflate);
        pdfViewHolder.headerView = (TextView) inflate.findViewById(R.id.pdf_header);
        pdfViewHolder.dateView = (TextView) inflate.findViewById(R.id.pdf_last_modified);
        pdfViewHolder.wrapperView = (RelativeLayout) inflate.findViewById(R.id.pdf_wrapper);
        return pdfViewHolder;
    }
}
