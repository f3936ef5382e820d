package theme;

import androidx.core.graphics.ColorUtils;

/** Helpers for the colours of the site's theme. */
public final class ThemeColors {
    private ThemeColors() {
    }

    /** Whether the colour is dark, so the user menu takes its dark icon. */
    public static boolean isDark(ThemeColor themeColor) {
        return ColorUtils.calculateLuminance(themeColor.argb) < 0.5;
    }
}
