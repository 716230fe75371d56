/*
 * Row holder for completed downloads, carrying the ItemBinding that CompletedAdapter assigns after
 * construction.
 */
package app.ui.downloads;

import android.view.View;

import app.wrapper.ViewHolderBase;

import app.ui.binding.ItemBinding;

public final class CompletedHolder extends ViewHolderBase {
    public ItemBinding binding;

    public CompletedHolder(View view) {
        super(view);
    }
}
