/*
 * Adds nothing to w_2; its constructor passes both arguments straight up.
 */
package z3;

import android.content.Context;

/** Library name: MediaControllerCompat's API 29 implementation. */
public final class x_2 extends w_2 {
    public x_2(Context context, j0_2 token) {
        super(context, token);
    }
}
