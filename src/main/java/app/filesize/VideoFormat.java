/*
 * Holds one format parsed from yt-dlp JSON, with value equality over all ten instance fields. It
 * also keeps a static title, thumbnail and id that are shared by every instance. VideoInfoFetcher
 * overwrites these statics on each parse and on each cache hit, so they describe only the most
 * recent lookup.
 */
package app.filesize;

import intrinsics.Checks;
import intrinsics.StringHashing;

import playback.NumberHashing;

public final class VideoFormat {
    /**
     * These statics are outside equals, hashCode and toString. Read them right after a fetch,
     * before another fetch replaces them.
     */
    public static String title = "Unknown Title";
    public static String thumbnail = "";
    public static String videoId = "";
    public final String formatId;
    public final String format;
    /**
     * The parsers store 0 when yt-dlp gave no filesize, so 0 means unknown, not empty.
     */
    public final long fileSize;
    /**
     * This is 0 when the JSON has no height. Such formats share the "0_..." group in parseFormats.
     */
    public final int height;
    /**
     * The parsers lowercase this value, and the literal "none" marks an absent stream. isAudioOnly
     * and the grouping in parseFormats rely on that marker.
     */
    public final String videoCodec;
    public final String audioCodec;
    public final String url;
    public final String ext;
    public final String protocol;
    public final String formatNote;

    public VideoFormat(String formatId, String format, long fileSize, int height, String videoCodec, String audioCodec,
            String url, String ext, String protocol, String formatNote) {
        this.formatId = formatId;
        this.format = format;
        this.fileSize = fileSize;
        this.height = height;
        this.videoCodec = videoCodec;
        this.audioCodec = audioCodec;
        this.url = url;
        this.ext = ext;
        this.protocol = protocol;
        this.formatNote = formatNote;
    }

    /**
     * Returns true only when the video codec is exactly "none" and the audio codec is not. A
     * format whose codecs are both "none" therefore counts as video.
     */
    public final boolean isAudioOnly() {
        return Checks.areEqual(videoCodec, "none") && !Checks.areEqual(audioCodec, "none");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoFormat)) {
            return false;
        }
        VideoFormat other = (VideoFormat) o;
        if (!Checks.areEqual(formatId, other.formatId)) {
            return false;
        }
        if (!Checks.areEqual(format, other.format)) {
            return false;
        }
        if (fileSize != other.fileSize) {
            return false;
        }
        if (height != other.height) {
            return false;
        }
        if (!Checks.areEqual(videoCodec, other.videoCodec)) {
            return false;
        }
        if (!Checks.areEqual(audioCodec, other.audioCodec)) {
            return false;
        }
        if (!Checks.areEqual(url, other.url)) {
            return false;
        }
        if (!Checks.areEqual(ext, other.ext)) {
            return false;
        }
        if (!Checks.areEqual(protocol, other.protocol)) {
            return false;
        }
        if (!Checks.areEqual(formatNote, other.formatNote)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, so fields that are equal under
        // equals give equal hashes. formatId and formatNote must be non-null here, because their
        // hashCode is called directly.
        int result = NumberHashing.combineLong(StringHashing.combine(formatId.hashCode() * 31, format, 31), 31, fileSize);
        int combined = StringHashing.combine(StringHashing.combine(StringHashing.combine(StringHashing.combine(
                StringHashing.combine(NumberHashing.combineInt(height, result, 31), videoCodec, 31), audioCodec, 31),
                url, 31), ext, 31), protocol, 31);
        return formatNote.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "VideoFormat(formatId=" + formatId + ", format=" + format + ", fileSize=" + fileSize + ", height="
                + height + ", videoCodec=" + videoCodec + ", audioCodec=" + audioCodec + ", url=" + url + ", ext="
                + ext + ", protocol=" + protocol + ", formatNote=" + formatNote + ")";
    }
}
