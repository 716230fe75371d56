/*
 * Immutable wrapper holding one target object fixed at construction.
 */
package app.core;

/** The source of a task's result; target receives it. */
public final class TaskSource {
    public final Object target;

    public TaskSource(Object target) {
        this.target = target;
    }
}
