// A unit of work whose constraints are tracked.
package work.model;

/**
 * No fields or methods, so instances carry no state of their own.
 */
public final class ConstrainedWork {
}
