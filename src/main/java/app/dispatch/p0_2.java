// An executor that posts to a handler (kind 1: the spatializer listener's).
package app.dispatch;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class p0_2 implements Executor {
    public final int kind;
    public final Handler handler;

    public p0_2(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
