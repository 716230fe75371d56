/*
 * Wraps a Context in a ThemeContextWrapper built from the materialThemeOverlay attribute, so views
 * can be inflated with a theme overlay. The overlay id is read from the attribute set and default
 * style; if it is zero, or the context is already wrapped with the same overlay, the context is
 * returned unchanged. Otherwise extra styles named by the caller's attributes are applied, and
 * then the view's android:theme, or app theme when that is absent.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import wrappers.ThemeContextWrapper;

import video.mate.downloader.R;

public abstract class ThemeOverlayWrapper {
    /**
     * Order matters: the code below reads index 0 as android:theme and index 1 as the app theme.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs =
            new int[]{
                    R.attr.materialThemeOverlay
            };

    public static Context applyThemeOverlay(int defStyleAttr, int defStyleRes, Context context,
                                            AttributeSet set, int[] attrs) {
        int themeId = 0;
        TypedArray appearance = context.obtainStyledAttributes(set, ThemeOverlayWrapper.overlayAttrs, defStyleAttr, defStyleRes);
        themeId = appearance.getResourceId(0, 0);
        appearance.recycle();
        // Prevents stacking an identical overlay when the innermost context already carries it.
        boolean leafContextWrapperHasOverlay = (context instanceof ThemeContextWrapper) && ((ThemeContextWrapper) context).themeResId == themeId;

        if (themeId != 0 && !leafContextWrapperHasOverlay) {
            ThemeContextWrapper themedContext = new ThemeContextWrapper(context, themeId);

            // Apply any "parent" attributes
            int[] additionalAttrs = new int[attrs.length];
            // With an empty attrs array no lookup is made and the loop below does nothing.
            if (attrs.length > 0) {
                appearance = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
                for (int i = 0; i < attrs.length; i++) {
                    additionalAttrs[i] = appearance.getResourceId(i, 0);
                }

                appearance.recycle();
            }
            for (int i = 0; i < additionalAttrs.length; i++) {
                int additionalStyle = additionalAttrs[i];
                if (additionalStyle != 0) {
                    // Forced styles overwrite existing values, so the base style applied after
                    // them wins on any attribute they share.
                    themedContext.getTheme().applyStyle(additionalStyle, true);
                }
            }

            // Get the base style from either android:theme or app:theme, prioritizing the former
            appearance = context.obtainStyledAttributes(set, ThemeOverlayWrapper.themeAttrs);
            int baseStyle = appearance.getResourceId(0, 0);
            int appBaseStyle = appearance.getResourceId(1, 0);
            appearance.recycle();

            if (baseStyle == 0) {
                baseStyle = appBaseStyle;
            }
            if (baseStyle != 0) {
                themedContext.getTheme().applyStyle(baseStyle, true);
            }

            return themedContext;
        }

        return context;
    }

    public static Context applyOverlay(Context context, AttributeSet attrs, int defStyleAttr,
                                       int defStyleRes) {
        // Passes no extra attributes, so only the overlay and the base theme are applied.
        return applyThemeOverlay(defStyleAttr, defStyleRes, context, attrs, new int[0]);
    }
}
