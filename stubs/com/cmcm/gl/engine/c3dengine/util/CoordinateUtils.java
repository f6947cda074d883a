// Stand-in for the launcher's 3D renderer: screen to GL coordinates, centred with y pointing up.
package com.cmcm.gl.engine.c3dengine.util;

import com.cmcm.gl.engine.c3dengine.core.Screen;

public class CoordinateUtils {
    public static float[] convertCoordinatesSG(float x, float y) {
        return new float[] {x - Screen.centerX, Screen.centerY - y};
    }
}
