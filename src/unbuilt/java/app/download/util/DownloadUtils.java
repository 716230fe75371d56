/*
 * Holds download helpers: an abstract contract for building an Intent and reading its result, plus
 * static utilities for bounds checks, database-name validation, coroutine context elements, and
 * colour and hex formatting. fetchWithRedirects reads a whole HTTP body through a DataSource and
 * re-issues the same request at the Location of 307/308 replies. startDownload chooses between
 * opening a URL in an activity of this app and queueing it with DownloadManager. For the download
 * it derives a file name from Content-Disposition or the URL, checks that the target folder is
 * writable, then either asks the user to confirm or starts a DownloadTask.
 */
package app.download.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import app.browser.FetchException;
import app.browser.FetchResult;

import app.download.worker.DatabaseBuilder;

import app.listeners.DialogActionListener;

import app.util.MimeTypes;

import assertions.Preconditions;

import collections.ListUtils;

import coroutine.Element;
import coroutine.EmptyContext;
import coroutine.Key;

import datasource.ByteArrayResource;
import datasource.DataSource;
import datasource.DataSpec;
import datasource.HttpResponseException;
import datasource.StreamReader;

import dialogs.DialogHolder;

import download.DownloadInfo;
import download.DownloadTask;

import fold.FoldOperation;

import hex.HexDigits;

import host.HostActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import keys.NameKey;

import loading.ResponseInfo;

import media.C;

import pooling.PoolingContainerListenerHolder;

import results.SynchronousResult;

import intrinsics.Checks;

import sequence.ViewIterator;

import settings.TitleUtil;

import spec.DataSpecBuilder;

import streams.StreamUtils;

import kotlin.text.StringsKt;

import video.mate.downloader.R;
import video.mate.downloader.activities.WebMainActivity;

import views.ViewDescendants;

/**
 * Subclasses supply createIntent and parseResult; the base class keeps no state of its own.
 */
public abstract class DownloadUtils {
    public abstract Intent createIntent(HostActivity hostActivity, Object obj);

    public abstract Object parseResult(Intent intent, int i);

    /**
     * The base version always returns null, so a caller gets an immediate result only from a
     * subclass that overrides this.
     */
    public SynchronousResult getSynchronousResult(HostActivity hostActivity, Object obj) {
        return null;
    }

    /**
     * Compares byteCount bytes of a, starting at aOffset, with b, starting at bOffset, and stops
     * at the first difference. A byteCount of zero or less returns true. Offsets are not
     * range-checked here, so an overrun throws ArrayIndexOutOfBoundsException. Example: a={1,2,3},
     * b={2,3}, aOffset 1, bOffset 0, count 2 gives true.
     */
    public static final boolean rangesEqual(int aOffset, int bOffset, int byteCount, byte[] a, byte[] b) {
        Checks.checkNotNull("a", a);
        Checks.checkNotNull("b", b);
        for (int i4 = 0; i4 < byteCount; i4++) {
            if (a[i4 + aOffset] != b[i4 + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static final void releasePoolingContainer(View view) {
        Checks.checkNotNull("<this>", view);
        ViewIterator viewIterator = new ViewIterator();
        viewIterator.delegate = new ViewDescendants(view, null).create(viewIterator, viewIterator);
        while (viewIterator.hasNext()) {
            View child = (View) viewIterator.next();
            // The holder lives in the view's tag under a fixed id, so each view has at most one
            // and later lookups reuse it.
            PoolingContainerListenerHolder poolingContainerListenerHolder = (PoolingContainerListenerHolder) child.getTag(R.id.pooling_container_listener_holder_tag);
            if (poolingContainerListenerHolder == null) {
                poolingContainerListenerHolder = new PoolingContainerListenerHolder();
                child.setTag(R.id.pooling_container_listener_holder_tag, poolingContainerListenerHolder);
            }
            ArrayList arrayList = poolingContainerListenerHolder.listeners;
            // lastIndex of an empty list is -1, so the branch runs only when the holder already
            // has listeners.
            int lastIndex = ListUtils.lastIndex(arrayList);
            if (-1 < lastIndex) {
                Object obj = arrayList.get(lastIndex);
                obj.getClass();
                throw new ClassCastException();
            }
        }
    }

    /**
     * ORing offset and byteCount sets the sign bit if either is negative, so one test covers both.
     * Comparing size - offset with byteCount avoids the overflow that offset + byteCount could
     * cause. Example: size 10, offset 4, byteCount 7 gives 6 < 7, so it throws.
     */
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static void checkRoundingNecessary(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    /**
     * Zero passes. A value of -1 with name "count" fails with the message "count (-1) must be >=
     * 0".
     */
    public static void checkNonNegative(String name, long value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
        }
    }

    /**
     * Rejects a null or blank name, and the reserved name ":memory:", with
     * IllegalArgumentException. Any other name gives a new DatabaseBuilder for the class.
     */
    public static final DatabaseBuilder buildDatabase(Context context, Class cls, String name) {
        Checks.checkNotNull("context", context);
        if (name == null || StringsKt.isBlank(name)) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        if (!Checks.areEqual(name, ":memory:")) {
            return new DatabaseBuilder(context, cls, name);
        }
        throw new IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
    }

    /**
     * Reads the full response body. On a 307 or 308 reply it rebuilds the request for the Location
     * URI, keeping the method, body, headers and range. Every failure, including non-redirect HTTP
     * errors and the last redirect when the limit is hit, is wrapped in FetchException, which
     * carries the first request spec.
     */
    public static FetchResult fetchWithRedirects(DataSource dataSource, String url, byte[] httpBody, Map requestProperties) throws FetchException {
        ByteArrayResource byteArrayResource = new ByteArrayResource(dataSource);
        Map emptyMap = Collections.EMPTY_MAP;
        Uri uri = Uri.parse(url);
        Preconditions.checkNotNull("The uri must be set.", uri);
        DataSpec dataSpec = new DataSpec(uri, 2, httpBody, requestProperties, 0L, -1L, null, 1);
        // currentSpec moves to each redirect target, while dataSpec stays the first request and is
        // what the response and any exception report.
        DataSpec currentSpec = dataSpec;
        int redirectCount = 0;
        try {
            while (true) {
                StreamReader streamReader = new StreamReader(byteArrayResource, currentSpec);
                try {
                    try {
                        byte[] body = StreamUtils.readFully(streamReader);
                        // The final URL and headers come from the resource after the read, so they
                        // describe the last hop and not the first URI.
                        ResponseInfo responseInfo = new ResponseInfo(dataSpec, byteArrayResource.url, byteArrayResource.headers, SystemClock.elapsedRealtime(), body.length);
                        DialogHolder dialogHolder = new DialogHolder(body);
                        dialogHolder.info = responseInfo;
                        return new FetchResult(dialogHolder);
                    } catch (HttpResponseException e) {
                        // Follow at most five 307/308 redirects via the Location header
                        int responseCode = e.responseCode;
                        String location = null;
                        // The limit check uses the count before it is incremented. Five redirects
                        // are followed; a sixth redirect reply is rethrown.
                        if ((responseCode == 307 || responseCode == 308) && redirectCount < 5) {
                            Map headers = e.headers;
                            if (headers != null) {
                                // Only the first Location value is used. A missing header or an
                                // empty list leaves location null, and the error is rethrown.
                                List list = (List) headers.get("Location");
                                if (list != null && !list.isEmpty()) {
                                    location = (String) list.get(0);
                                }
                            }
                        }
                        if (location == null) {
                            throw e;
                        }
                        redirectCount++;
                        DataSpecBuilder builder = currentSpec.buildUpon();
                        builder.uri = Uri.parse(location);
                        Preconditions.checkNotNull("The uri must be set.", builder.uri);
                        // Every builder field is copied into the new DataSpec, so only the URI
                        // differs from the previous attempt.
                        currentSpec = new DataSpec((Uri) builder.uri, builder.httpMethod, (byte[]) builder.httpBody, (Map) builder.headers, builder.position, builder.length, (String) builder.key, builder.flags);
                    }
                } finally {
                    String empty = C.EMPTY;
                    try {
                        // Runs after every attempt, redirects included, before the next reader
                        // opens. A close failure is swallowed so it cannot replace the returned
                        // body or the exception in flight.
                        streamReader.close();
                    } catch (IOException unused) {
                    }
                }
            }
        } catch (Exception e) {
            // Catches Exception, so IOException, a rethrown HttpResponseException and runtime
            // errors all reach the caller as FetchException.
            throw new FetchException(dataSpec, byteArrayResource.url, byteArrayResource.source.getLastUri(), byteArrayResource.method, e);
        }
    }

    /**
     * Matches a single element by key: returns the element itself on an equal key, otherwise null.
     */
    public static Element findElementByKey(Element element, Key key) {
        Checks.checkNotNull("key", key);
        if (Checks.areEqual(element.getKey(), key)) {
            return element;
        }
        return null;
    }

    /**
     * True only on API level 34 for a NoSuchMethodError whose message names the
     * NotProvisionedException constructor in JVM descriptor form.
     */
    public static boolean isNotProvisionedError(Throwable error) {
        return Build.VERSION.SDK_INT == 34 && (error instanceof NoSuchMethodError) && error.getMessage() != null && error.getMessage().contains("Landroid/media/NotProvisionedException;.<init>(");
    }

    /**
     * Same test as isNotProvisionedError, but for the ResourceBusyException constructor.
     */
    public static boolean isResourceBusyError(Throwable error) {
        return Build.VERSION.SDK_INT == 34 && (error instanceof NoSuchMethodError) && error.getMessage() != null && error.getMessage().contains("Landroid/media/ResourceBusyException;.<init>(");
    }

    /**
     * Removes a single element by key: EmptyContext when the key matches, otherwise the element
     * unchanged.
     */
    public static coroutine.Context getElementOrEmpty(Element element, Key key) {
        Checks.checkNotNull("key", key);
        return Checks.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
    }

    public static void startDownload(Activity activity, String url, String userAgent, String contentDisposition, String mimeType, String size) {
        // Non-attachments that resolve to this app are opened directly
        if (contentDisposition == null || !contentDisposition.regionMatches(true, 0, "attachment", 0, 10)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(url), mimeType);
            intent.addFlags(268435456);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            intent.setSelector(null);
            // The URL is opened directly only when the default handler is in this app's package or
            // is WebMainActivity. Otherwise, or if starting that activity fails, control falls
            // through to the download path.
            ResolveInfo info = activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null && ("video.mate.downloader".equals(info.activityInfo.packageName) || WebMainActivity.class.getName().equals(info.activityInfo.name))) {
                try {
                    activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException ex) {
                    //ignore
                }
            }
        }
        Uri uri = Uri.parse(url);
        String lastPathSegment = uri.getLastPathSegment();
        // The storage state picks one of three branches: download when mounted, a busy dialog when
        // shared, and a no-storage dialog otherwise.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            String fileName = null;
            // Takes the text after the last "filename=" of any case; 9 is the length of
            // "filename=". Example: 'attachment; filename="a.mp4"; x=1' gives '"a.mp4"' after the
            // cut at ';', and then a.mp4 once the quotes are removed.
            int lastIndexOf = contentDisposition != null ? contentDisposition.toLowerCase().lastIndexOf("filename=") : -1;
            if (lastIndexOf >= 0) {
                fileName = contentDisposition.substring(lastIndexOf+9);
                int end = fileName.indexOf(";");
                // end > 0 means a value that starts with ';' is kept whole rather than cut to an
                // empty name.
                if (end > 0) {
                    fileName = fileName.substring(0, end);
                }
            }
            if (fileName != null)
                fileName = fileName.replaceAll("\"", "");

            try {
                final DownloadManager.Request request;
                // A "." or ".." name throws here, outside the inner try, so it ends in the
                // invalid_url toast. With no filename and no last path segment the name stays
                // null, and the later lastIndexOf call also ends in that toast.
                lastPathSegment = stripDirectories(fileName != null ? fileName : lastPathSegment);
                DownloadInfo hx = new DownloadInfo(url);
                String fileName1 = hx.fileName;
                char[] chars = fileName1.toCharArray();
                for( char c: chars ) {
                    if( c=='[' || c==']' || c=='|' ) {
                        break;
                    }
                }
                hx.fileName = fileName1;
                String dn = hx.toString();
                try {
                    // DownloadManager.Request throws IllegalArgumentException for a URI that is
                    // not HTTP or HTTPS; the inner catch turns that into the only_http toast.
                    request = new DownloadManager.Request(uri);
                    // Normalises the configured folder so it starts and ends with '/'. Example:
                    // "Download" becomes "/Download/". A null or empty setting leaves "/".
                    String downloadPath = TitleUtil.getDownloadPath();
                    String path = "/";
                    if (downloadPath != null && downloadPath.length() != 0) {
                        path = downloadPath;
                        if (path.charAt(path.length() - 1) != '/') {
                            path = path + '/';
                        }
                        if (path.charAt(0) != '/') {
                            path = '/' + path;
                        }
                    }
                    File file = new File(Uri.parse(path).getPath());
                    // If the folder neither exists nor can be created, control skips to the
                    // cannot_download_loc toast below.
                    if (file.isDirectory() || file.mkdirs()) {
                        try {
                            // The probe file tests that the folder is writable. An IOException
                            // aborts with a toast. If createNewFile returns false because the
                            // probe already exists, the download still proceeds.
                            File probe = new File(file, ".probe");
                            if (probe.createNewFile()) {
                                probe.delete();
                            }
                        } catch (IOException e) {
                            Toast.makeText(activity, R.string.cannot_download_loc, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        MimeTypeMap singleton = MimeTypeMap.getSingleton();
                        String[] types = MimeTypes.TYPES;
                        // extensionStart is 0 when there is no dot, and a trailing dot leaves
                        // nothing after it. Both cases pass null as the extension. Example:
                        // "clip.mp4" gives index 4 + 1 = 5 and the extension "mp4".
                        int extensionStart = lastPathSegment.lastIndexOf('.') + 1;
                        request.setMimeType(singleton.getMimeTypeFromExtension(extensionStart > 0 && lastPathSegment.length() > extensionStart
                                ? lastPathSegment.substring(extensionStart) : null));
                        request.setDestinationUri(Uri.parse("file://" + path + lastPathSegment));

                        request.setVisibleInDownloadsUi(true);
                        request.allowScanningByMediaScanner();
                        request.setDescription(hx.description);
                        // Sends the WebView's cookies for this URL with the DownloadManager
                        // request, and they are also passed on to DownloadTask.
                        String cookies = CookieManager.getInstance().getCookie(url);
                        request.addRequestHeader("Cookie", cookies);
                        request.setNotificationVisibility(1);

                        // When a MIME type is known, the user confirms first and the request goes
                        // to DialogActionListener. userAgent is used only on the direct
                        // DownloadTask path below.
                        if (mimeType != null) {
                            new AlertDialog.Builder(activity)
                                    .setCancelable(false)
                                    .setMessage("Continue download " + lastPathSegment + "?\nSize: " + size)
                                    .setPositiveButton(R.string.yes, new DialogActionListener(activity, request, lastPathSegment, 1))
                                    .setNegativeButton(R.string.no, null)
                                    .show();
                            return;
                        }

                        // An empty display name stops here without starting anything.
                        if (TextUtils.isEmpty(dn)) {
                            return;
                        }
                        new DownloadTask(activity, request, dn, cookies, userAgent).start();
                        return;
                    }
                    Toast.makeText(activity, R.string.cannot_download_loc, Toast.LENGTH_SHORT).show();
                } catch (IllegalArgumentException e3) {
                    Toast.makeText(activity, R.string.only_http, Toast.LENGTH_SHORT).show();
                }
            } catch ( Exception e4) {
                Toast.makeText(activity, R.string.invalid_url, Toast.LENGTH_SHORT).show();
            }

        } else if (state.equals(Environment.MEDIA_SHARED)) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.download_sdcard_busy_dlg_title)
                    .setMessage(R.string.download_sdcard_busy_dlg_msg)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.download_no_sdcard_dlg_title)
                    .setMessage(R.string.download_no_sdcard_dlg_msg)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }

    /**
     * Keeps the text after the last '/' or '\'. When neither is present, max(-1,-1)+1 is 0 and the
     * whole name is kept. Example: "a/b\c.txt" gives "c.txt". "." and ".." throw, while a name
     * ending in a separator yields an empty string.
     */
    private static String stripDirectories(String name) {
        if (name == null) {
            return null;
        }
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (base.equals(".") || base.equals("..")) {
            throw new IllegalArgumentException("Invalid file name: " + name);
        }
        return base;
    }

    /**
     * An empty context is replaced by the element itself. Otherwise the context is folded,
     * starting from the element, with the FoldOperation.
     */
    public static coroutine.Context foldElements(Element element, coroutine.Context context) {
        Checks.checkNotNull("context", context);
        if (context == EmptyContext.INSTANCE) {
            return element;
        }
        return (coroutine.Context) context.fold(element, new FoldOperation(8));
    }

    public static final NameKey createNameKey(String name) {
        Checks.checkNotNull("name", name);
        return new NameKey(name);
    }

    /**
     * Alpha is scaled to 0..1 with three decimals, and Locale.US keeps '.' as the decimal
     * separator. Example: 0x80FF0000 gives "rgba(255,0,0,0.502)", since 128/255 is about 0.50196.
     */
    public static String formatRgba(int color) {
        int red   = Color.red(color);
        int green = Color.green(color);
        int blue  = Color.blue(color);
        final String empty = C.EMPTY;
        return String.format(Locale.US,
                "rgba(%d,%d,%d,%.3f)",
                red,
                green,
                blue,
                Color.alpha(color) / 255.0);
    }

    /**
     * Splits the int into eight 4-bit digits, most significant first, and drops the leading '0'
     * digits. Masking with 15 keeps negative inputs at all eight digits. Example: 255 gives
     * nibbles 0,0,0,0,0,0,15,15, so start stops at 6 and two digits are returned.
     */
    public static final String toHexString(int number) {
        int i = number;
        // Zero is handled first because its eight digits would all be skipped below, leaving an
        // empty string.
        if (i == 0) {
            return "0";
        }
        char[] digits = HexDigits.DIGITS;
        final char d0 = digits[(i >> 28) & 15];
        final char d1 = digits[(i >> 24) & 15];
        final char d2 = digits[(i >> 20) & 15];
        final char d3 = digits[(i >> 16) & 15];
        final char d4 = digits[(i >> 12) & 15];
        final char d5 = digits[(i >> 8) & 15];
        final char d6 = digits[(i >> 4) & 15];
        final char d7 = digits[i & 15];
        final int length = 8;
        final char[] values = new char[8];
        values[0] = d0;
        values[1] = d1;
        values[2] = d2;
        values[3] = d3;
        values[4] = d4;
        values[5] = d5;
        values[6] = d6;
        values[7] = d7;
        // Skip leading zero digits
        int start = 0;
        while (start < length) {
            char digit = values[start];

            if (digit != '0') {

                final int endIndex = 8;
                final int count = endIndex - start;

                if (start < 0)
                    throw new IndexOutOfBoundsException("startIndex: " + start + ", endIndex: 8, size: 8");

                if (start > endIndex)
                    throw new IllegalArgumentException("startIndex: " + start + " > endIndex: 8");

                // A nonzero top nibble gives count 8 and the whole array; any other start copies
                // only the tail.
                if (count != length)
                    return new String(
                            values,
                            start,
                            count);

                return new String(values);
            }
            start += 1;
        }
        // Reached only if all eight looked-up digits equal '0'.
        return "";
    }
}
