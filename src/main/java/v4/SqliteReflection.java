package v4;

import app.filesize.ValueSupplier;
import core.LazyValue;
import core.SyncLazy;

/** SQLiteDatabase's hidden getThreadSession method, looked up once (ValueSupplier selector 5). */
public final class SqliteReflection {
    public static final LazyValue threadSessionMethod = new SyncLazy(new ValueSupplier(5));

    private SqliteReflection() {
    }
}
