/*
 * Runs one of four coroutine bodies, picked by the kind given at construction, for the given URL.
 * Kind 0 sends an HTTP HEAD request and returns the Content-Length as a Long, wrapped in a Result.
 * Kind 1 gets video information from a Python object, parses it into a list of formats and caches
 * that list by URL. Kind 2 and any other kind pass the URL to a download-manager conflict-dialog
 * callback, for dismiss or open respectively. None of the bodies suspends, so each call to
 * invokeSuspend finishes in one pass.
 */
package app.fileinfo;

import android.util.Log;

import app.dispatch2.HttpRequest;
import app.fetch.RequestBuilder;
import app.filesize.VideoFormat;
import app.filesize.VideoInfoFetcher;

import base.Result;
import kotlin.Unit;

import kotlin.io.CloseableKt;

import com.chaquo.python.PyObject;
import com.google.android.gms.internal.measurement.AppUtils;

import kotlin.coroutines.Continuation;

import coroutines.SuspendLambda;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.text.StringsKt;

import video.mate.downloader.App;

public final class ZalteLixLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Selects the branch in create, invoke and invokeSuspend; any value other than 0, 1 or 2
     * behaves like 3.
     */
    public final int kind;
    public final String url;


    public ZalteLixLambda(String url, Continuation continuation, int kind ) {
        super(2, continuation);
        this.kind = kind;
        this.url = url;
    }

    /**
     * Builds a fresh instance with the same URL. Kinds outside 0–2 are normalised to 3, which runs
     * the same default branch, so behaviour is unchanged.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch ( this.kind ) {
            case 0:
                return new ZalteLixLambda( this.url, continuation, 0 );
            case 1:
                return new ZalteLixLambda( this.url, continuation, 1 );
            case 2:
                return new ZalteLixLambda( this.url, continuation, 2 );
            default:
                return new ZalteLixLambda( this.url, continuation, 3 );
        }
    }

    /**
     * Kinds 0 and 1 return what invokeSuspend produced. Kinds 2 and above discard it and return
     * Unit.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        switch ( this.kind ) {
            case 0:
                return ((ZalteLixLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ZalteLixLambda) create( scope, (Continuation) completion )).invokeSuspend( Unit.INSTANCE );
            case 2:
                ZalteLixLambda create = (ZalteLixLambda) create( scope, (Continuation) completion );
                Unit unit = Unit.INSTANCE;
                create.invokeSuspend( unit );
                return unit;
            default:
                ZalteLixLambda create2 = (ZalteLixLambda) create( scope, (Continuation) completion );
                Unit unit2 = Unit.INSTANCE;
                create2.invokeSuspend( unit2 );
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result ) {
        String contentLength;
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        String url = this.url;
        switch ( kind ) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the value this coroutine was resumed with is a failure, before any
                // work is done.
                ResultKt.throwOnFailure( result );
                try {
                    RequestBuilder requestBuilder = new RequestBuilder();
                    requestBuilder.setUrl( url );
                    // HEAD fetches only the headers, which is all that is needed to read the
                    // length.
                    requestBuilder.setMethod( "HEAD", null );
                    HttpRequest request = new HttpRequest( requestBuilder );
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    clientBuilder.connectTimeout( 30L, TimeUnit.SECONDS );
                    clientBuilder.readTimeout( 30L, TimeUnit.SECONDS );
                    OkHttpClient client = clientBuilder.build();
                    Call call = client.newCall( request.request );
                    Response response = call.execute();
                    try {
                        if ( response.isSuccessful() ) {
                            if ( ( contentLength = response.headers().get( "Content-Length" ) ) == null ) {
                                contentLength = null;
                            }
                            // For example, a header value "1048576" becomes Long 1048576. A
                            // missing header gives a failure value, not an exception. A
                            // non-numeric value makes parseLong throw, which the catch below
                            // handles.
                            result = contentLength != null ? new Long( Long.parseLong( contentLength ) ) : ResultKt.createFailure( new IOException( "Content-Length header is missing" ) );
                        } else {
                            // For example, a 404 reply becomes a failure value with the message
                            // "Request failed with status code: 404".
                            Throwable iOException = new IOException( "Request failed with status code: " + response.code() );
                            result = ResultKt.createFailure( iOException );
                        }
                    } catch ( Throwable failure ) {
                        try {
                            throw failure;
                        } catch ( Throwable rethrown ) {
                            try {
                                // Closes the response, attaching any close error to the original
                                // failure, then rethrows so the failure is returned as a failed
                                // Result. Errors that are not Exceptions escape this catch and
                                // propagate.
                                CloseableKt.closeFinally( response, failure );
                                throw rethrown;
                            } catch ( Exception failureException ) {
                                return new Result( ResultKt.createFailure( failureException ) );
                            }
                        }
                    }
                    try {
                        // Runs only on the non-throwing path. A close error replaces even a
                        // successful length with a failure.
                        response.close();
                    } catch ( Exception e ) {
                        result = ResultKt.createFailure(e);
                    }
                    return new Result( result );
                } catch ( Exception requestException ) {
                        // Failures while building or executing the request, such as network
                        // IOExceptions, are returned as a failed Result rather than thrown.
                        return new Result( ResultKt.createFailure( requestException ) );
                    }
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure( result );
                try {
                    int mode = AppConfig.mode;
                    String cleanedUrl = AppUtils.cleanUrl(url);
                    Log.d( "VideoInfoFetcher", "Cleaned URL: " + cleanedUrl );
                    PyObject videoInfo = ((PyObject) VideoInfoFetcher.ytDlpModuleLazy.getValue()).callAttr( "get_video_info", cleanedUrl );
                    // The match ignores case and uses the raw URL, so any URL containing "fb"
                    // anywhere takes the Facebook parser.
                    ArrayList formats = (StringsKt.contains(url, "facebook", true) || StringsKt.contains(url, "fb", true) ) ? VideoInfoFetcher.parseFacebookFormats( videoInfo ) :  VideoInfoFetcher.parseFormats( url, videoInfo );
                    // Both caches are cleared together once the format cache reaches 100 entries,
                    // so they stay keyed by the same URLs.
                    if ( VideoInfoFetcher.formatCache.size() >= 100 ) {
                        VideoInfoFetcher.formatCache.clear();
                        VideoInfoFetcher.infoCache.clear();
                    }
                    // Title, thumbnail and video ID are read from VideoFormat's static fields at
                    // this point, after parsing. They are keyed by the raw URL, not the cleaned
                    // one.
                    VideoInfoFetcher.infoCache.put(url, new String[] {VideoFormat.title, VideoFormat.thumbnail, VideoFormat.videoId});
                    Object put = VideoInfoFetcher.formatCache.put( url, formats );
                    return formats;
                } catch ( Exception e) {
                    Log.e( "VideoInfoFetcher", "Error while fetching formats: " + e.getMessage(), e );
                    // Unlike kind 0, errors here are logged and rethrown to the caller instead of
                    // being returned as a value.
                    throw e;
                }
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                File storageDir = App.storageDir;
                com.bumptech.glide.AppStatics.downloadManager().onConflictDialogDismissed( url );
                return unit;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure( result );
                File storageDir2 = App.storageDir;
                com.bumptech.glide.AppStatics.downloadManager().onConflictDialogOpenClicked( url );
                return unit;
        }
    }
}
