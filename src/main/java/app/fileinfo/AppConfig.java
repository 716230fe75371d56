/*
 * Two static ints that stay zero until assigned; the class has no instances.
 */
package app.fileinfo;

/** Holder that callers read before the app statics in AppUtils (values are only read). */
public final class AppConfig {
    public static int state;
    public static int mode;

    private AppConfig() {
    }
}
