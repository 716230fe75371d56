/*
 * Writes the duration, then the cue count, then each cue as a string into a Parcel, and returns
 * the parcel's bytes.
 */
package cuecodec;

import android.os.Parcel;

import java.util.List;

/** Encodes cue texts and their duration into bytes. */
public final class CueCodec {
    private CueCodec() {
    }

    public static byte[] encode(List<CharSequence> cues, long durationUs) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeLong(durationUs);
            parcel.writeInt(cues.size());
            for (CharSequence cue : cues) {
                // String.valueOf writes a null cue as the text "null" rather than throwing.
                parcel.writeString(String.valueOf(cue));
            }
            return parcel.marshall();
        } finally {
            // Recycling in finally returns the parcel even when marshalling throws.
            parcel.recycle();
        }
    }
}
