package app.session;

/** Binds command views; the task it builds does not keep it. */
public class ViewHolderBinder {
}
