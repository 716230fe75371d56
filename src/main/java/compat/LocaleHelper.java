/*
 * Reads the locale record file AppCompat keeps in the app's files directory and returns its
 * trimmed UTF-8 text. A missing file or a read error gives an empty string.
 */
package compat;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Reads the language tags the app stored for itself; empty when none were stored. */
public final class LocaleHelper {
    public static final String FILE_NAME = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    private LocaleHelper() {
    }

    public static String readStoredLocales(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        try {
            // If the file is deleted between exists() and the read, the IOException branch also
            // returns "".
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim() : "";
        } catch (IOException e) {
            return "";
        }
    }
}
