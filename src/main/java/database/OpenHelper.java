/*
 * PlatformOpenHelper satisfies getDatabaseName through SQLiteOpenHelper's own method.
 */
package database;

/** An open database helper. */
public interface OpenHelper {
    String getDatabaseName();
}
