/*
 * Package-private immutable pair tying a media Uri to the Context that requested it.
 */
package app.filesize;

import android.content.Context;
import android.net.Uri;

/** A selected format's media URI with the screen that asked for it. */
final class MediaUriRequest {
    final Context context;
    final Uri uri;

    MediaUriRequest(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }
}
