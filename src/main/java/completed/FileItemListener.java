package completed;

/** What CompletedActivity answers for its file rows; the first commit gives it no callbacks. */
public interface FileItemListener {
}
