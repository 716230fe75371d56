// Collection helpers of the Kotlin library.
package wa;

import java.util.Collection;

public final class l_2 {
    private l_2() {}

    // The size of a collection; 10 for any other iterable
    public static int E(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
