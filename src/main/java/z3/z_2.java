/*
 * Parcelable wrapper whose parcel form is exactly its description's, because writeToParcel adds no
 * fields of its own.
 */
package z3;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;

/** Library name: a queue item's MediaDescriptionCompat, parcelled as that description. */
public final class z_2 implements Parcelable {
    public final MediaDescriptionCompat description;

    public z_2(MediaDescriptionCompat description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        // Zero: the wrapper itself declares no file descriptors in its contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags pass unchanged to the description's own writer.
        description.writeToParcel(dest, flags);
    }
}
