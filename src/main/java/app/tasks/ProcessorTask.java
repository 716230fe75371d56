package app.tasks;

/** A task run for a target (a work processor). */
public class ProcessorTask {
    public Object target;
}
