/*
 * Plain mutable holder for an enabled flag, a count and start and end values.
 */
package app.dispatch;

public final class WorkState {
    public boolean enabled;
    public int count;
    public int start;
    public int end;
}
