/*
 * Static precondition checks that throw when a condition fails, plus small helpers: copying a
 * Parcelable through a pooled Parcel, building SQL placeholder text for a given count, and
 * fetching the system audio service. None of them keeps state between calls, and the checks return
 * nothing but q, which hands its argument back.
 */
package u1;

import android.content.Context;
import android.media.AudioManager;
import android.os.Parcel;
import android.os.Parcelable;

/** Library statics: media3 Assertions, a Parcelable converter, Room's placeholder list. */
public final class h_2 {
    private h_2() {
    }

    /** checkState */
    public static void v(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** checkState with a message */
    public static void k(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /** checkArgument */
    public static void m(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** checkNotNull with a message */
    public static <T> T q(String message, T reference) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        // Returning the argument lets a caller check and assign in one expression.
        return reference;
    }

    /** Copies a Parcelable into the type the creator builds, through a Parcel. */
    public static <T> T w(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Writing leaves the position at the end; rewinding to 0 lets the creator read from
            // the start.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // Recycled even when writing or reading throws, so the Parcel always goes back to the
            // pool.
            parcel.recycle();
        }
    }

    /** Appends count SQL placeholders "?,?,?" (StringUtil.appendPlaceholders). */
    public static void d(int count, StringBuilder builder) {
        for (int i = 0; i < count; i++) {
            // Example: count 3 appends ?,?,? while count 0 or less appends nothing.
            builder.append(i > 0 ? ",?" : "?");
        }
    }

    /** The audio manager service. */
    public static AudioManager A(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
