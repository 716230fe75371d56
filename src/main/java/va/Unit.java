/*
 * A single shared instance, reachable as a or INSTANCE, whose toString gives kotlin.Unit. The
 * private constructor allows no other instance.
 */
package va;

/** Library name: kotlin.Unit, the single "no value" result (a, also INSTANCE). */
public final class Unit {
    public static final Unit a = new Unit();
    public static final Unit INSTANCE = a;

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
