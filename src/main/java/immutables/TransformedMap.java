/*
 * The converter is a public mutable field, null until assigned.
 */
package immutables;

/** A map whose values are passed through a converter. */
public class TransformedMap {
    public EntryFunction converter;
}
