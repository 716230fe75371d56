package app.resource;

/** The outcome WorkerTask mode 2 reports: ByteArrayResource.EMPTY on success, an ErrorResource on failure. */
public interface Resource {
}
