/*
 * Holds one message for a Recipient; markProcessed records the outcome under the object's lock and
 * wakes every thread waiting on it.
 */
package app.dispatch;

/** A message queued for a recipient; marked processed once handled. */
public class QueuedMessage {
    /** Receives a queued message. */
    public interface Recipient {
        void handleMessage(int messageType, Object payload) throws PlaybackFailure;
    }

    public Recipient recipient;
    public int messageType;
    public Object payload;
    public boolean delivered;
    public boolean processed;

    public synchronized void markProcessed(boolean delivered) {
        // OR-ing means a later false never clears an earlier true.
        this.delivered |= delivered;
        this.processed = true;
        notifyAll();
    }
}
