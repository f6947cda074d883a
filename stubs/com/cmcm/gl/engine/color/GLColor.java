// Stand-in for the launcher's 3D renderer: a colour split into its alpha, red, green and blue parts.
package com.cmcm.gl.engine.color;

public class GLColor {
    public final int a;
    public final int r;
    public final int g;
    public final int b;

    public GLColor(int argb) {
        a = (argb >>> 24) & 0xff;
        r = (argb >> 16) & 0xff;
        g = (argb >> 8) & 0xff;
        b = argb & 0xff;
    }
}
