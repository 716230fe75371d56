/*
 * Passes 0 to the legacy parent, then sets the inherited clip and source fields from the
 * constructor arguments.
 */
package contentapi;

import android.content.ClipData;

import viewsupport.LegacyContentBuilder;

/** A ContentBuilder given its clip and source up front (API 31 form). */
public final class PlatformContentBuilder extends LegacyContentBuilder {
    public PlatformContentBuilder(ClipData clip, int source) {
        super(0);
        this.clip = clip;
        this.source = source;
    }
}
