/*
 * Fetches the formats for a page URL through yt-dlp running in embedded Python, caches them per
 * URL, and reduces yt-dlp's JSON to a short list of VideoFormat entries. fetchBestFormats checks
 * formatCache first, and on a hit it restores the title, thumbnail and id from infoCache. On a
 * miss it runs ZalteLixLambda for the URL on the IO dispatcher. Both parsers read the JSON text of
 * a PyObject, write the static VideoFormat fields, drop formats without a URL and apply
 * site-specific filters. parseFormats also keeps only one best video format per height and muxed
 * flag.
 */
package app.filesize;

import android.util.Log;

import com.chaquo.python.PyObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import collections.CollectionSizes;
import collections.MapCapacities;

import kotlin.comparisons.ComparisonsKt;

import kotlin.coroutines.Continuation;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Dispatchers;

import app.fileinfo.ZalteLixLambda;

import intrinsics.Checks;

import kotlin.ranges.RangesKt;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import selectors.FormatSelector;

import kotlin.text.StringsKt;

public final class VideoInfoFetcher {
    /**
     * The Python instance, obtained through ValueSupplier(0) on the first getValue.
     */
    public static final Lazy pythonLazy;
    /**
     * The yt_dlp_wrapper module. Its first access also initialises pythonLazy.
     */
    public static final Lazy ytDlpModuleLazy;
    /**
     * Keyed by the page URL passed to fetchBestFormats. A list found here is returned as is.
     */
    public static final ConcurrentHashMap formatCache;
    /** The title, thumbnail and id parsed with each cached list, set again on a hit. */
    public static final ConcurrentHashMap<String, String[]> infoCache = new ConcurrentHashMap<>();

    static {
        // Kotlin's default lazy is synchronized, so concurrent first calls still get a single
        // Python instance and a single module.
        ValueSupplier valueSupplier2 = new ValueSupplier(0);
        pythonLazy = LazyKt.lazy(valueSupplier2);
        ValueSupplier valueSupplier3 = new ValueSupplier(1);
        ytDlpModuleLazy = LazyKt.lazy(valueSupplier3);
        formatCache = new ConcurrentHashMap<>();
    }

    /**
     * Unlike parseFormats, a missing title, thumbnail or id becomes an empty string, protocol and
     * formatNote are left empty, and nothing is grouped. The result is, in yt-dlp's order, every
     * format with a URL whose name contains sd or hd in any case, or that is audio-only.
     */
    public static final ArrayList parseFacebookFormats(PyObject result) {
        try {
            Log.d("VideoInfoFetcher", "parseFormatsFacebook()");

            // result.toString() must be a JSON object with a formats array. Otherwise
            // JSONException is thrown and passes out unchanged through rethrow.
            JSONObject json = new JSONObject(result.toString());

            VideoFormat.title = json.optString("title");
            VideoFormat.thumbnail = json.optString("thumbnail");
            VideoFormat.videoId = json.optString("id");

            JSONArray formatsJson = json.getJSONArray("formats");

            // Indices run from 0 to length-1, so an empty formats array gives an empty result.
            IntRange indices = RangesKt.until(0, formatsJson.length());
            ArrayList list = new ArrayList(CollectionSizes.sizeOrDefault(indices));
            for (IntIterator intIterator = indices.iterator(); intIterator.hasNext(); ) {
                list.add(formatsJson.getJSONObject(intIterator.nextInt()));
            }


            ArrayList rawFormats = new ArrayList();

            for (Object element : list) {
                JSONObject obj = (JSONObject) element;
                VideoFormat vf = new VideoFormat(
                        obj.optString("format_id"),
                        obj.optString("format"),
                        obj.optLong("filesize", 0L),
                        obj.optInt("height", 0),
                        obj.optString("vcodec", "none").toLowerCase(Locale.ROOT),
                        obj.optString("acodec", "none").toLowerCase(Locale.ROOT),
                        obj.optString("url"),
                        obj.optString("ext", ""),
                        "", // protocol not used for Facebook
                        ""

                );

                // optString returns an empty string for a missing url, and formats without a url
                // are dropped here.
                if (vf.url.length() > 0) {
                    rawFormats.add(vf);
                }
            }

            ArrayList filtered = new ArrayList();

            for (Object element : rawFormats) {
                VideoFormat vf = (VideoFormat) element;

                // Keep formats whose name mentions sd or hd, and audio-only ones
                if (StringsKt.contains(vf.format, "sd", true)
                        || StringsKt.contains(vf.format, "hd", true)
                        || vf.isAudioOnly()) {

                    filtered.add(element);
                }
            }

            return filtered;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }


    /**
     * The url argument picks the site rules. URLs containing youtube or youtu.be in any case get
     * the YouTube filter and comparators, instagram and rumble get their own filters, and any
     * other site keeps every format that has a URL.
     */
    public static final ArrayList parseFormats(String url, PyObject result) {
        try {
            Log.d("VideoInfoFetcher", "parseFormats() processing");

            JSONObject json = new JSONObject(result.toString());


            VideoFormat.title = json.optString("title", "Unknown Title") ;
            VideoFormat.thumbnail = json.optString("thumbnail", "");
            // Unlike the Facebook parser, missing values fall back to Unknown Title, an empty
            // thumbnail and Unknown ID.
            VideoFormat.videoId = json.optString("id", "Unknown ID");
            JSONArray formatsJson = json.getJSONArray("formats");
            Log.d("VideoInfoFetcher", "Formats count: " + formatsJson.length());


            IntRange indices = RangesKt.until(0, formatsJson.length());
            ArrayList list = new ArrayList(CollectionSizes.sizeOrDefault(indices));
            for (IntIterator intIterator = indices.iterator(); intIterator.hasNext(); ) {
                list.add(formatsJson.getJSONObject(intIterator.nextInt()));
            }
            ArrayList parsed = new ArrayList();

            for (Object element : list) {
                JSONObject obj = (JSONObject) element;
                VideoFormat vf = new VideoFormat(
                        obj.optString("format_id"),
                        obj.optString("format"),
                        obj.optLong("filesize", 0L),
                        obj.optInt("height", 0),
                        obj.optString("vcodec", "none").toLowerCase(Locale.ROOT),
                        obj.optString("acodec", "none").toLowerCase(Locale.ROOT),
                        obj.optString("url"),
                        obj.optString("ext", ""),
                        obj.optString("protocol", ""),
                        obj.optString("format_note", "")
                );

                // An empty url turns the format into null, which the next check skips.
                if (vf.url.length() == 0) {
                    vf = null;
                }

                if (vf != null) {
                    parsed.add(vf);
                }
            }

            ArrayList rawFormats = new ArrayList();
            for (Object o : parsed) {
                VideoFormat vf = (VideoFormat) o;

                boolean keep = false;

                // The first rule that matches decides. HLS protocols and notes containing
                // storyboard or default are dropped, formats with video are kept only as mp4 or
                // webm, and audio-only formats are kept. A format whose codecs are both none
                // matches no rule and stays dropped. Note matching is case-sensitive.
                if (StringsKt.contains(url, "youtube", true) || StringsKt.contains(url, "youtu.be", true)) {
                    boolean isHls = vf.protocol.equals("m3u8") || vf.protocol.equals("m3u8_native");
                    boolean isStoryboard = StringsKt.contains(vf.formatNote, "storyboard", false);
                    boolean isDefault = StringsKt.contains(vf.formatNote, "default", false);
                    boolean hasVideo = !Checks.areEqual(vf.videoCodec, "none");
                    boolean validVideoExt = vf.ext.equals("mp4") || vf.ext.equals("webm");

                    if (isHls) keep = false;
                    else if (isStoryboard) keep = false;
                    else if (isDefault) keep = false;
                    else if (hasVideo) keep = validVideoExt;
                    else if (vf.isAudioOnly()) {
                        Log.d("VideoInfoFetcher", "Accepted YT audio: ext=" + vf.ext + " codec=" + vf.audioCodec);
                        keep = true;
                    }
                } else if (StringsKt.contains(url, "instagram", true)) {
                    // Non-DASH formats are kept, and DASH ones only when the name also mentions
                    // audio. For example, "dash-720p" is dropped and "dash-audio" is kept.
                    keep = !StringsKt.contains(vf.format, "dash", true) || StringsKt.contains(vf.format, "audio", true);
                } else if (StringsKt.contains(url, "rumble", true)) {
                    // The match is case-sensitive, so "timeline" excludes a format but "Timeline"
                    // does not.
                    keep = !StringsKt.contains(vf.format, "timeline", false);
                } else {
                    keep = true;
                }

                if (keep) {
                    rawFormats.add(o);
                }
            }


            // Separate audio-only and video formats
            ArrayList audioOnly = new ArrayList();
            ArrayList videoFormats = new ArrayList();

            for (Object o : rawFormats) {
                VideoFormat vf = (VideoFormat) o;
                // Audio-only formats skip grouping, and all of them reach the result.
                if (vf.isAudioOnly()) {
                    audioOnly.add(o);
                } else {
                    videoFormats.add(o);
                }
            }

            // Group video formats by height and by whether they carry both video and audio
            LinkedHashMap grouped = new LinkedHashMap();

            for (Object o : videoFormats) {
                VideoFormat vf = (VideoFormat) o;
                // For example, a muxed 720 format keys as "720_true" and a video-only 720 format
                // as "720_false", so the two never compete with each other.
                String key = vf.height + "_" + (!Checks.areEqual(vf.videoCodec, "none") && !Checks.areEqual(vf.audioCodec, "none"));
                Object listObj = grouped.get(key);
                if (listObj == null) {
                    listObj = new ArrayList();
                    grouped.put(key, listObj);
                }
                ((List) listObj).add(o);
            }

            // LinkedHashMap keeps the groups in first-seen order, so the output follows the order
            // in which each key first appears in yt-dlp's list.
            LinkedHashMap bestPerGroup = new LinkedHashMap(MapCapacities.capacityFor(grouped.size()));

            for (Object groupentry : grouped.entrySet()) {
                Map.Entry entry = (Map.Entry) groupentry;
                Object key = entry.getKey();
                List group = (List) entry.getValue();

                VideoFormat best;

                if (StringsKt.contains(url, "youtube", true) || StringsKt.contains(url, "youtu.be", true)) {
                    // Every group has at least one member, so maxWithOrThrow always finds a
                    // result. compareBy applies the three FormatSelector keys in turn, and a later
                    // key only breaks ties. Formats that tie on all three keys keep the earliest
                    // one in the group. Non-YouTube sites use selectors 7 to 9 instead of 4 to 6.
                    best = (VideoFormat) CollectionsKt.maxWithOrThrow(group,
                            ComparisonsKt.compareBy(new Function1[]{new FormatSelector(4), new FormatSelector(5), new FormatSelector(6)}));
                } else {
                    best = (VideoFormat) CollectionsKt.maxWithOrThrow(group,
                            ComparisonsKt.compareBy(new Function1[]{new FormatSelector(7), new FormatSelector(8), new FormatSelector(9)}));
                }

                bestPerGroup.put(key, best);
            }

            // The result lists the audio-only formats first, then one video format per group.
            return new ArrayList(CollectionsKt.plus(audioOnly, bestPerGroup.values()));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the cached List directly on a hit, and otherwise whatever withContext returns for
     * the frame continuation. A hit expects infoCache to hold an entry for the same key, with
     * title, thumbnail and id at indexes 0, 1 and 2.
     */
    public static Object fetchBestFormats(String str, Continuation frame) {
        Log.d("VideoInfoFetcher", "fetchBestFormats() called for URL: " + str);

        // Return cached if available
        ConcurrentHashMap concurrentHashMap = formatCache;
        List cached = (List) concurrentHashMap.get(str);
        if (cached != null) {
            Log.d("VideoInfoFetcher", "Cache HIT for " + str + " \u2014 returning " + cached.size() + " formats.");
            String[] info = infoCache.get(str);
            VideoFormat.title = info[0];
            VideoFormat.thumbnail = info[1];
            VideoFormat.videoId = info[2];
            return cached;
        } else {
            Log.d("VideoInfoFetcher", "Cache MISS for " + str + " \u2014 fetching via yt-dlp.");
            // The work runs on Dispatchers.IO, and the caller resumes through frame with the
            // lambda's result.
            return BuildersKt.withContext(Dispatchers.getIO(), new ZalteLixLambda(str, null, 1), frame);
        }



    }
}
