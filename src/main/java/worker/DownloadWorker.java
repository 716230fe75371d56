package worker;

/** The worker ValueSupplier's second constructor names; nothing in this build creates one. */
public interface DownloadWorker {
}
