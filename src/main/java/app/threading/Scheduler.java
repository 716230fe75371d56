package app.threading;

import java.util.concurrent.Executor;

/** Where a background task runs or delivers its result. */
public interface Scheduler extends Executor {
}
