package com.bumptech.glide;

import continuation.TaskContinuation;
import kotlin.coroutines.Continuation;

/** Library name: kotlin.coroutines.intrinsics intercepted(). */
public final class ContinuationIntercept {
    private ContinuationIntercept() {
    }

    public static Continuation<Object> intercepted(TaskContinuation continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
    }
}
