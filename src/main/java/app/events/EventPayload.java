/*
 * Mutable pair of an int type and an untyped data value that readers cast.
 */
package app.events;

/** The data of one media event. */
public class EventPayload {
    public int type;
    public Object data;
}
