/*
 * Builds a search bar from an inflated layout: an edit text with a close button and a clear button
 * inside a container that starts hidden. The constructor wires focus, click and text-change
 * listeners, each given this view. clearFocus drops both the keyboard and the edit text's focus.
 * The query listener is only stored here.
 */
package video.mate.downloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ui.SearchClickListener;
import ui.SearchFocusListener;
import ui.SearchListener;
import ui.SearchTextWatcher;

import video.mate.downloader.R;

public class MaterialSearchView extends FrameLayout {
    public final String tag;
    public final ConstraintLayout searchContainer;
    public final View containerParent;
    public final Context context;
    public final AppCompatImageView closeButton, clearButton;
    public final EditText editText;
    public SearchListener queryTextListener;

    public MaterialSearchView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        tag = "MaterialSearchView";

        // One listener class serves both buttons, built with 0 for close and 1 for clear.
        SearchClickListener closeListener = new SearchClickListener(this, 0);
        SearchClickListener clearListener = new SearchClickListener(this, 1);
        SearchFocusListener focusListener = new SearchFocusListener(this);

        this.context = context;
        // Attaching to this view makes the layout's views its children, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.material_search_view, this, true);

        searchContainer = findViewById(R.id.material_search_container);
        searchContainer.setVisibility(View.GONE);
        containerParent = (View) searchContainer.getParent();

        editText = searchContainer.findViewById(R.id.edit_text_search);
        editText.setOnFocusChangeListener(focusListener);
        closeButton = searchContainer.findViewById(R.id.action_close_search);
        clearButton = searchContainer.findViewById(R.id.action_clear_search);

        closeButton.setOnClickListener(closeListener);
        clearButton.setOnClickListener(clearListener);

        editText.addTextChangedListener(new SearchTextWatcher(0, MaterialSearchView.this));
    }

    public void setOnQueryTextListener(SearchListener queryTextListener) {
        this.queryTextListener = queryTextListener;
    }

    @Override
    public final void clearFocus() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before focus is cleared, using the token of the window this view
        // is attached to.
        inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
        super.clearFocus();
        // Clearing focus on the frame alone does not reach the focused child, so the edit text is
        // cleared directly.
        editText.clearFocus();
    }
}
