package continuation;

/** Library name: kotlin.coroutines.Continuation. */
public interface TaskContinuation extends kotlin.coroutines.Continuation<Object> {
}
