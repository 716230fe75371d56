/*
 * Turns a media format's fields into a readable track name built from string resources, and also
 * wraps those resources for loaders and resources of other types. getTrackName first settles a
 * track type, from the mime type or else from the codecs, dimensions and audio fields. It then
 * builds a video, audio or language-only name from getRoleLabel, getTrackLabel and joinNames.
 * index only chooses which loader Q0 builds and has no effect on naming.
 */
package app.player.track;

import app.player.track.p0_2;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Locale;

import video.mate.downloader.R;

public final class TrackNameProvider
    implements p0_2,
        g6.r_2,
        o6.a_2 {

  public final int index;
  public final Resources resources;

  public TrackNameProvider(Resources resources, int i) {
    this.index = i;
    this.resources = resources;
  }

  @Override
  public final g6.q_2 Q0(g6.w_2 loaderRegistry) {
    // Index 1 passes the loader for Uri to AssetFileDescriptor, index 2 the loader for Uri to
    // InputStream, and any other index, including 0 from the one-argument constructor, uses
    // g6.z_2.b.
    switch (this.index) {
      case 1:
        return new g6.b_2(
            this.resources,
            loaderRegistry.a(Uri.class, AssetFileDescriptor.class));
      case 2:
        return new g6.b_2(
            this.resources, loaderRegistry.a(Uri.class, InputStream.class));
    }
    return new g6.b_2(this.resources, g6.z_2.b);
  }

  public final String getTrackLabel(t1.q_2 format) {
    String str = format.d;
    String str2 = format.b;
    String str3 = "";
    // Empty and "und" language tags give no language name; otherwise the tag's display name in the
    // display locale is used with its first code point upper-cased in that locale.
    if (!TextUtils.isEmpty(str) && !"und".equals(str)) {
      Locale forLanguageTag = Locale.forLanguageTag(str);
      String str4 = w1.i0_2.a_3;
      Locale locale = Locale.getDefault(Locale.Category.DISPLAY);
      String displayName = forLanguageTag.getDisplayName(locale);
      if (!TextUtils.isEmpty(displayName)) {
        try {
          int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
          str3 =
              displayName.substring(0, offsetByCodePoints).toUpperCase(locale)
                  + displayName.substring(offsetByCodePoints);
        } catch (IndexOutOfBoundsException e) {
          str3 = displayName;
        }
      }
    }
    String joinNames = joinNames(str3, getRoleLabel(format));
    // When neither the language nor the role yields text, format.b is returned, or "" when that is
    // empty too.
    return TextUtils.isEmpty(joinNames) ? TextUtils.isEmpty(str2) ? "" : str2 : joinNames;
  }

  public final String getRoleLabel(t1.q_2 format) {
    int i = format.f;
    String string = (i & 2) != 0 ? resources.getString(R.string.exo_track_role_alternate) : "";
    if ((i & 4) != 0) {
      string = joinNames(string, resources.getString(R.string.exo_track_role_supplementary));
    }
    if ((i & 8) != 0) {
      string = joinNames(string, resources.getString(R.string.exo_track_role_commentary));
    }
    // Bits 2, 4 and 8 add the alternate, supplementary and commentary labels in that order, and
    // either bit of 1088 (64 or 1024) adds closed captions; flags of 10 give alternate joined with
    // commentary.
    return (i & 1088) != 0
        ? joinNames(string, resources.getString(R.string.exo_track_role_closed_captions))
        : string;
  }

  public String getTrackName(t1.q_2 format) {
    int i2 = t1.n0_2.g(format.n);
    if (i2 == -1) {
      // Without a known mime type, derive the track type from the codecs, then from the dimensions
      // or the audio properties.
      String str = format.k;
      String videoMimeType = null;
      if (str != null) {
        // When g returns -1, the codec string is split on commas with any surrounding whitespace;
        // the first codec whose mime type passes k makes the type 2, and this is checked before
        // any audio codec.
        String[] codecs =
            TextUtils.isEmpty(str) ? new String[0] : str.trim().split("(\\s*,\\s*)", -1);
        for (String str2 : codecs) {
          String mimeType = t1.n0_2.c(str2);
          if (mimeType != null && t1.n0_2.k(mimeType)) {
            videoMimeType = mimeType;
            break;
          }
        }
      }
      if (videoMimeType == null) {
        String audioMimeType = null;
        if (str != null) {
          String[] codecs =
              TextUtils.isEmpty(str) ? new String[0] : str.trim().split("(\\s*,\\s*)", -1);
          for (String str3 : codecs) {
            String mimeType = t1.n0_2.c(str3);
            if (mimeType != null && t1.n0_2.h(mimeType)) {
              audioMimeType = mimeType;
              break;
            }
          }
        }
        // With no matching codec, a known u or v makes the type 2; otherwise a known F or G makes
        // it 1, and with all four at -1 it stays -1.
        if (audioMimeType != null) {
          i2 = 1;
        } else if (format.u == -1 && format.v == -1) {
          i2 = (format.F == -1 && format.G == -1) ? -1 : 1;
        } else {
          i2 = 2;
        }
      } else {
        i2 = 2;
      }
    }
    String trackName;
    if (i2 == 2) {
      // Video names join the role, the resolution when both u and v are known, and the bitrate as
      // j / 1,000,000, so 2500000 passes 2.5.
      trackName = joinNames(
          getRoleLabel(format),
          format.u != -1 && format.v != -1
              ? resources.getString(R.string.exo_track_resolution, Integer.valueOf(format.u), Integer.valueOf(format.v))
              : "",
          format.j != -1
              ? resources.getString(R.string.exo_track_bitrate, Float.valueOf(format.j / 1000000.0f))
              : "");
    } else if (i2 == 1) {
      String trackLabel = getTrackLabel(format);
      int i3 = format.F;
      // F picks the channel label: 1 mono, 2 stereo, 6 or 7 the 5.1 string, 8 the 7.1 string, any
      // other value of 3 or more plain surround, and below 1 nothing.
      trackName = joinNames(
          trackLabel,
          i3 == -1 || i3 < 1
              ? ""
              : i3 != 1
                  ? i3 != 2
                      ? (i3 == 6 || i3 == 7)
                          ? resources.getString(R.string.exo_track_surround_5_point_1)
                          : i3 != 8
                              ? resources.getString(R.string.exo_track_surround)
                              : resources.getString(R.string.exo_track_surround_7_point_1)
                      : resources.getString(R.string.exo_track_stereo)
                  : resources.getString(R.string.exo_track_mono),
          format.j != -1
              ? resources.getString(R.string.exo_track_bitrate, Float.valueOf(format.j / 1000000.0f))
              : "");
    } else {
      trackName = getTrackLabel(format);
    }
    // An empty name falls back to the unknown-name string with format.d when it has non-blank
    // text, and otherwise to the plain unknown string.
    if (!trackName.isEmpty()) {
      return trackName;
    }
    String language = format.d;
    if (language != null && !language.trim().isEmpty()) {
      return resources.getString(R.string.exo_track_unknown_name, language);
    }
    return resources.getString(R.string.exo_track_unknown);
  }

  public final String joinNames(String... strArr) {
    String str = "";
    for (String str2 : strArr) {
      // Empty parts are skipped; the first non-empty part is kept as is and each later one is
      // joined on through exo_item_list, and a null part throws NullPointerException.
      if (!str2.isEmpty()) {
        str = TextUtils.isEmpty(str) ? str2 : resources.getString(R.string.exo_item_list, new Object[] {str, str2});
      }
    }
    return str;
  }

  @Override
  public final c6.c0_2 n(c6.c0_2 resource, a6.i_2 options) {
    if (resource == null) {
      return null;
    }
    return new j6.d_2(this.resources, resource);
  }

  public TrackNameProvider(Resources resources) {
    this.index = 0;
    // getClass() makes a null Resources fail here with NullPointerException; the two-argument
    // constructor has no such check.
    resources.getClass();
    this.resources = resources;
  }
}
