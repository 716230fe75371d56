/*
 * Holds two static int arrays, themeAttrs and viewAttrs; final fixes only the references, so any
 * caller can still change their elements.
 */
package resources;

public abstract class StyleAttrs {
    public static final int[] themeAttrs = new int[]{
        2130968627, 2130968919, 2130968920, 2130969670, 2130969774, 2130969775, 2130970164
    };
    public static final int[] viewAttrs = new int[]{
        16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 2130969360,
        2130969361, 2130969362, 2130969419, 2130969424, 2130969425, 2130969426
    };
}
