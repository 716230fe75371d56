/*
 * Holds six public int arrays of fixed values. The arrays are mutable, and several values appear
 * in more than one array. For example, 16843173 begins both the first and sixth arrays, and
 * fourthAttrIds repeats entries from secondAttrIds and thirdAttrIds.
 */
package res.attrs;

public abstract class StyleableAttrIds {

    public static final int[] firstAttrIds = {16843173, 16843551, 16844359, 2130968632, 2130969340};

    public static final int[] secondAttrIds = {2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205};

    public static final int[] thirdAttrIds = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969196, 2130969206, 2130969207, 2130969208, 2130970158};

    public static final int[] fourthAttrIds = {2130969204, 2130969205, 2130969207};

    public static final int[] fifthAttrIds = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] sixthAttrIds = {16843173, 16844052};
}
