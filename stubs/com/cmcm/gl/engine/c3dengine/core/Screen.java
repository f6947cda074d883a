// Stand-in for the launcher's 3D renderer: the screen centre, set by the host.
package com.cmcm.gl.engine.c3dengine.core;

public class Screen {
    public static float centerX;
    public static float centerY;
}
