/*
 * Builds its own framework MediaController from the token's framework token, and also keeps the
 * full j0_2.
 */
package z3;

import android.content.Context;
import android.media.session.MediaController;

/** Library name: MediaControllerCompat's API 21 implementation: a framework controller (a) and the token (e). */
public class w_2 {
    public final MediaController a;
    public final j0_2 e;

    public w_2(Context context, j0_2 token) {
        this.a = new MediaController(context, token.token);
        this.e = token;
    }
}
