/*
 * Runs a given Runnable; timing and thread are left to implementations.
 */
package app.callbacks;

public interface TaskExecutor {
    void execute(Runnable task);
}
