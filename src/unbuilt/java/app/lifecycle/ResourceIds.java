/*
 * Declares a fixed two-element array of integer style attribute ids.
 */
package app.lifecycle;

public abstract class ResourceIds {
    public static final int[] styleAttrs =
            new int[]{
                    2130968712, 2130969739
            };
}
