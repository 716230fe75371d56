/*
 * Supplies one of several fixed values from a single Function0, choosing the branch by the integer
 * given at construction. VideoInfoFetcher wraps selectors 0 and 1 in Kotlin lazy holders, so the
 * Python runtime and the yt_dlp_wrapper module are each fetched once, on first use. Selector 1
 * reads pythonLazy, so it starts Python through selector 0 if that holder has not run yet. The
 * other selectors return a random int, Unit, true, or reflected SQLite methods, and return null
 * when reflection fails.
 */
package app.filesize;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.chaquo.python.Python;

import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.random.Random;

import v4.SqliteReflection;

import worker.DownloadWorker;

public final class ValueSupplier implements Function0 {
    /**
     * Set once at construction. Values 0 to 5 pick a case in invoke, and any other value falls
     * through to the default branch.
     */
    public final int selector;

    public ValueSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
            Method result = null;
            switch (this.selector) {
                case 0:
                    return Python.getInstance();
                case 1:
                    return ((Python) VideoInfoFetcher.pythonLazy.getValue()).getModule("yt_dlp_wrapper");
                case 2:
                    // nextInt(n) yields 0 to n-1, so the boxed result ranges from 65536 to 65536 +
                    // 2147418111 = 2147483647 and never overflows.
                    return 65536 + Random.Default.nextInt(2147418112);
                case 3:
                    return Unit.INSTANCE;
                case 4:
                    return true;
                case 5:
                    Method send;
                    try {
                        // Any failure here, such as the method being absent, is swallowed and
                        // leaves result null, so callers must check for null.
                        send = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                        send.setAccessible(true);
                        result = send;
                    } catch (Throwable preserve) {
                        // ignore
                    }
                    return result;
                default:
                    Method caller;
                    try {
                        // A null method, a null return type or a failed lookup all end with null
                        // being returned.
                        Method threadSession = (Method) ((Lazy) SqliteReflection.threadSessionMethod).getValue();
                        if (threadSession != null) {
                            Class returnType = threadSession.getReturnType();
                            if (returnType != null) {
                                caller = returnType.getDeclaredMethod("beginTransaction", int.class, SQLiteTransactionListener.class, int.class, CancellationSignal.class);
                                send = caller;
                            } else {
                                send = null;
                            }
                        } else {
                            send = null;
                        }
                        result = send;
                    } catch (Throwable th) {
                        // ignore
                    }
                    return result;
            }
    }

    /**
     * The worker argument is ignored, and this instance always returns Unit.INSTANCE.
     */
    public ValueSupplier(DownloadWorker worker) {
        selector = 3;
    }
}
