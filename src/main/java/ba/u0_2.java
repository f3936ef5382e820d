package ba;

import androidx.core.graphics.ColorUtils;

import theme.ThemeColor;

/**
 * App helpers that the build merged into one class under this name: here, whether a theme colour is
 * dark (the user menu then takes its dark icon).
 */
public final class u0_2 {
    private u0_2() {
    }

    public static boolean q(ThemeColor themeColor) {
        return ColorUtils.calculateLuminance(themeColor.argb) < 0.5;
    }
}
