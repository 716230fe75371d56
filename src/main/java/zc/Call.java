package zc;

/** Library name: retrofit2.Call. */
public interface Call {
}
