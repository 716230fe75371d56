// The browser home's address field (it drops down the address suggestions).
package video.mate.downloader.view.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Adds no behaviour to AppCompatAutoCompleteTextView; its one constructor is the (Context,
 * AttributeSet) form that layout inflation calls.
 */
public class FocusEditText extends AppCompatAutoCompleteTextView {
    public FocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
