/*
 * maxVideoHeight defaults to Integer.MAX_VALUE, which no int height exceeds.
 */
package trackselect;

/** Track selection parameters. */
public class SelectionParams {
    public int maxVideoHeight = Integer.MAX_VALUE;
}
