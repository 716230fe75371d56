package checks;

/** Library name: kotlin Intrinsics.stringPlus (a null first part reads "null"). */
public final class Strings {
    private Strings() {
    }

    public static String plus(String first, String second) {
        return first + second;
    }
}
