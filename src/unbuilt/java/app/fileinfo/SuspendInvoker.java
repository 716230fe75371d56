/*
 * Continuation used to resume FileSizeFetcher.fetchFileSize. On resume it stores the value, flags
 * the label and calls fetchFileSize again with itself.
 */
package app.fileinfo;

import base.Result;

import coroutines.ContinuationImpl;

import intrinsics.CoroutineSingletons;

public final class SuspendInvoker extends ContinuationImpl {
    public int label;
    public Object result;
    public final FileSizeFetcher fetcher;

    public SuspendInvoker(FileSizeFetcher fileSizeFetcher, ContinuationImpl completion) {
        super(completion);
        this.fetcher = fileSizeFetcher;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // mark the state machine as being resumed
        this.label |= Integer.MIN_VALUE;
        Object fetchFileSize = this.fetcher.fetchFileSize(null, this);
        // The suspension marker passes through unchanged. Any other value is wrapped in a Result.
        return fetchFileSize == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchFileSize : new Result(fetchFileSize);
    }
}
