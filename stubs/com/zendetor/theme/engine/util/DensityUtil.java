// Stand-in for the launcher's theme engine: dp to pixels by the display density the host sets.
package com.zendetor.theme.engine.util;

public class DensityUtil {
    public static float density = 1f;

    public static float dpToPx(float dp) {
        return dp * density;
    }
}
