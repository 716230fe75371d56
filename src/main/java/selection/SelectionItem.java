/*
 * Wraps the label of one selectable choice; toString returns the label, so list widgets that print
 * items show it. The title and item list are static, so all dialogs share one copy.
 */
package selection;

import java.util.ArrayList;
import java.util.List;

/** One choice of the selection dialog; the dialog's title and the items last offered are shared. */
public final class SelectionItem {
    public static String dialogTitle = "";
    public static List<SelectionItem> items = new ArrayList<>();

    public final String label;

    public SelectionItem(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
