/*
 * toString wraps the name in angle brackets; for example, the name END prints as <END>.
 */
package f9;

/** A named marker value. */
public final class NullSentinel {
    public final String name;

    public NullSentinel(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
