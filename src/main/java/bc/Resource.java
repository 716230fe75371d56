package bc;

/** Library name: okhttp3.RequestBody. */
public abstract class Resource extends okhttp3.RequestBody {
}
