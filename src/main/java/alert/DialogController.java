// An alert dialog's buttons and the messages their clicks send (WidgetClickDispatcher kind 3).
package alert;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Mutable public fields pair each of the three buttons with a Message; any may be null until set,
 * and handler and dialogInterface are shared by all three.
 */
public final class DialogController {
    public View positiveButton;
    public Message positiveMessage;
    public View negativeButton;
    public Message negativeMessage;
    public View neutralButton;
    public Message neutralMessage;
    public Handler handler;
    public DialogInterface dialogInterface;
}
