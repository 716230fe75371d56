/*
 * Both fields are mutable, and callback is typed Object, so no type is enforced here.
 */
package database;

/** What an open helper is built from: the database name and its callback (a dbcallback.OpenHelperCallback). */
public class OpenHelperConfig {
    public String name;
    public Object callback;
}
