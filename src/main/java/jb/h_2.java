package jb;

/** Library name: kotlin.jvm.internal string helper; f = concatenation (stringPlus). */
public final class h_2 {
    private h_2() {
    }

    public static String f(String first, Object second) {
        return first + second;
    }
}
