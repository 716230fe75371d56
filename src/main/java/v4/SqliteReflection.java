/*
 * Wraps ValueSupplier(5) in a Lazy. The first getValue runs it, under a lock in the default mode,
 * and every later call reuses that result.
 */
package v4;

import app.filesize.ValueSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

/** SQLiteDatabase's hidden getThreadSession method, looked up once (ValueSupplier selector 5). */
public final class SqliteReflection {
    public static final Lazy threadSessionMethod = LazyKt.lazy(new ValueSupplier(5));

    private SqliteReflection() {
    }
}
