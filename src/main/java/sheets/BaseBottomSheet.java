package sheets;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Library name: material BottomSheetDialog; behavior() is getBehavior(). */
public class BaseBottomSheet extends BottomSheetDialog {
    public BaseBottomSheet(Context context) {
        super(context);
    }

    public BottomSheetBehavior<FrameLayout> behavior() {
        return getBehavior();
    }
}
