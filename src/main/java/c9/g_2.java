package c9;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;

import java.util.List;

/** API 26 outlines for picture-in-picture: c = new Builder, l = setActions, q = enterPictureInPictureMode. */
public final class g_2 {
    private g_2() {
    }

    public static PictureInPictureParams.Builder c() {
        return new PictureInPictureParams.Builder();
    }

    public static void l(PictureInPictureParams.Builder builder, List<RemoteAction> actions) {
        builder.setActions(actions);
    }

    public static void q(Activity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }
}
