package zc;

/** Library name: retrofit2.Call. */
public interface z_2 {
}
