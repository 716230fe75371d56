/*
 * Mutable builder: link URI and extras come through the interface setters, while clip and source
 * have no setter and are assigned to the public fields before build.
 */
package viewsupport;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** A ContentBuilder whose clip and source are set field by field. */
public class LegacyContentBuilder implements ContentBuilder {
    public final int kind;
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    public LegacyContentBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentInfoCompat build() {
        // Each call makes a new ContentInfoCompat from the fields' current values, so later field
        // changes affect only later builds.
        return new ContentInfoCompat.Builder(clip, source).setLinkUri(linkUri).setExtras(extras).build();
    }
}
