/*
 * Mutable fields; work is a Callable, so running it may throw any checked exception.
 */
package app.model;

import java.util.concurrent.Callable;

/** A unit of work: its id, generation and the work itself (true asks to run it again). */
public class WorkSpec {
    public String id;
    public int generation;
    public Callable<Boolean> work;
}
