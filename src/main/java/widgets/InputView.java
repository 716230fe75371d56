/*
 * Plain EditText with only the Context constructor, so it is created in code rather than inflated.
 */
package widgets;

import android.content.Context;
import android.widget.EditText;

/** A text field that receives committed content. */
public class InputView extends EditText {
    public InputView(Context context) {
        super(context);
    }
}
