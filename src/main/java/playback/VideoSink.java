/*
 * scheduler is null until assigned, so calling trigger before then throws NullPointerException.
 */
package playback;

/** A video sink whose scheduler is triggered to render again. */
public class VideoSink {
    /** Schedules rendering. */
    public interface Scheduler {
        void trigger();
    }

    public Scheduler scheduler;
}
