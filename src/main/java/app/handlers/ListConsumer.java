/*
 * Accepts a raw List, so element types go unchecked at compile time.
 */
package app.handlers;

import java.util.List;

/** Takes a list. */
public interface ListConsumer {
    void accept(List list);
}
