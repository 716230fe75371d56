/*
 * Supplies one sort key per format, chosen by the kind fixed at construction; Boolean keys order
 * false below true, so a matching format sorts higher.
 */
package selectors;

import app.filesize.VideoFormat;
import kotlin.jvm.functions.Function1;

/**
 * Sort keys that pick the best format of a height group (the higher wins). The first commit lost
 * them; these are a guess: 4-6 (YouTube) mp4, then size, then an H.264 codec; 7-9 (other sites)
 * a plain HTTP(S) transfer, then mp4, then size.
 */
public final class FormatSelector implements Function1<Object, Comparable<?>> {
    public final int kind;

    public FormatSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public Comparable<?> invoke(Object item) {
        // An item that is not a VideoFormat throws ClassCastException here.
        VideoFormat format = (VideoFormat) item;
        // Kinds 4 and 8 key on an mp4 extension, 6 on an avc codec, 7 on an http or https
        // protocol; 5, 9 and any other kind use fileSize. Example: under kind 4 a webm format
        // gives false and sorts below an mp4 one.
        switch (kind) {
            case 4:
            case 8:
                return format.ext.equals("mp4");
            case 6:
                return format.videoCodec.startsWith("avc");
            case 7:
                return format.protocol.equals("https") || format.protocol.equals("http");
            default:
                return format.fileSize;
        }
    }
}
