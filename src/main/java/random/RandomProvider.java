package random;

import java.util.Random;

/** Library name: kotlin.random.Random.Default; generator() is its java.util.Random. */
public final class RandomProvider {
    private final Random random = new Random();

    public Random generator() {
        return random;
    }
}
