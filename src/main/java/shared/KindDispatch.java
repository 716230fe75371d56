package shared;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;

import java.util.concurrent.Executor;

/** Library name: androidx.recyclerview.widget.AsyncDifferConfig (kind 16: a background executor and a diff callback). */
public final class KindDispatch {
    public final int kind;
    public final AsyncDifferConfig<Object> config;

    public KindDispatch(int kind, Executor backgroundExecutor, DiffUtil.ItemCallback<Object> callback) {
        this.kind = kind;
        this.config = new AsyncDifferConfig.Builder<>(callback).setBackgroundThreadExecutor(backgroundExecutor).build();
    }
}
