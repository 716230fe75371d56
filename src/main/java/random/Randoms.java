package random;

/** Library name: kotlin.random.Random (the default source). */
public final class Randoms {
    public static final RandomProvider current = new RandomProvider();

    private Randoms() {
    }
}
