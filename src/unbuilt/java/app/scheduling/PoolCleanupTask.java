/*
 * Implements two scheduled task bodies, selected by kind. Kind 0 invokes a stored function once
 * and returns -1. Kind 1 sweeps a ConnectionPool, closes at most one idle connection per run, and
 * returns a delay in nanoseconds, 0 or -1. The pool's connection queue, each connection's monitor
 * and the pool's cleanup TaskQueue are shared state, so each connection is examined, and later
 * retired, only while holding its monitor.
 */
package app.scheduling;

import intrinsics.Checks;

import io.Closeables;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.jvm.functions.Function0;

import pool.ConnectionPool;
import pool.PooledConnection;

public final class PoolCleanupTask extends ScheduledTask {
    public final int kind;
    public final Object payload;

    public PoolCleanupTask(String name, Function0 action) {
        super(name);
        this.kind = 0;
        this.payload = action;
    }

    public PoolCleanupTask(ConnectionPool cleaner, String name) {
        super(name);
        this.kind = 1;
        this.payload = cleaner;
    }

    @Override
    public long runOnce() {
        switch (this.kind) {
            case 0: {
                ((Function0) this.payload).invoke();
                return -1L;
            }
            default: {
                // Evicts the longest idle connection if it is past its keep-alive or too many are idle;
                // returns the nanos until the next run, or -1 when there is nothing left to watch.
                ConnectionPool cleaner = (ConnectionPool) this.payload;
                long nowNs = System.nanoTime();
                // Adding 1 makes idleAt < cutoff mean idle for at least the keep-alive: with a
                // keep-alive of 300s and now at 1000s, a connection idle since 700s qualifies.
                long cutoffNs = nowNs - cleaner.keepAliveNanos + 1L;
                Iterator i = ((ConcurrentLinkedQueue) cleaner.connections).iterator();
                Checks.checkExpression("iterator(...)", i);
                long retryAt = Long.MAX_VALUE;
                int open = 0;
                int toCheck = 0;
                PooledConnection locked = null;
                PooledConnection retry = null;
                while (i.hasNext()) {
                    PooledConnection iter = (PooledConnection) i.next();
                    Checks.checkNotNull(iter);
                    synchronized (iter) {
                        // Connections that still carry references are only counted. The rest
                        // compete both for the oldest connection past keep-alive, tracked by
                        // lowering cutoffNs, and for the oldest idle connection overall.
                        if (cleaner.activeReferenceCount(iter, nowNs) > 0) {
                            toCheck++;
                        } else {
                            long idleAtNs = iter.idleAtNanos;
                            if (idleAtNs < cutoffNs) {
                                cutoffNs = idleAtNs;
                                locked = iter;
                            }
                            open++;
                            if (idleAtNs < retryAt) {
                                retryAt = idleAtNs;
                                retry = iter;
                            }
                        }
                    }
                }
                long nextCheckNs = -1L;
                if (locked == null) {
                    // When no connection has expired, having more than five idle ones still forces
                    // the oldest idle one out.
                    if (open > 5) {
                        locked = retry;
                        cutoffNs = retryAt;
                    } else {
                        cutoffNs = -1L;
                        locked = null;
                    }
                }
                if (locked != null) {
                    synchronized (locked) {
                        boolean emptyQueue = locked.calls.isEmpty();
                        nextCheckNs = 0L;
                        // Rechecked under the lock: if the connection has picked up calls or its
                        // idle time has changed since the scan, nothing is closed and 0 asks for
                        // an immediate rerun.
                        if (!emptyQueue || locked.idleAtNanos != cutoffNs) {
                            return nextCheckNs;
                        }
                        locked.retired = true;
                        ((ConcurrentLinkedQueue) cleaner.connections).remove(locked);
                    }
                    Closeables.closeQuietly(locked.socket);
                    // After the last connection is removed, pending cleanup tasks are cancelled,
                    // and the runner is notified only if cancelAll reports a change.
                    if (((ConcurrentLinkedQueue) cleaner.connections).isEmpty()) {
                        TaskQueue taskQueue = (TaskQueue) cleaner.cleanupQueue;
                        synchronized (taskQueue.runner) {
                            if (taskQueue.cancelAll()) {
                                taskQueue.runner.notifyChanged(taskQueue);
                            }
                        }
                    }
                } else if (retry != null) {
                    // Waits until the oldest idle connection reaches the keep-alive: idle since
                    // 900s, with a 300s keep-alive and now at 1000s, gives 200s.
                    nextCheckNs = retryAt + cleaner.keepAliveNanos - nowNs;
                } else if (toCheck > 0) {
                    nextCheckNs = cleaner.keepAliveNanos;
                }
                return nextCheckNs;
            }
        }
    }
}
