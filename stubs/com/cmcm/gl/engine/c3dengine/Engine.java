// Stand-in for the launcher's 3D renderer: the engine answers the context its host gave it.
package com.cmcm.gl.engine.c3dengine;

import android.content.Context;

public class Engine {
    private static Context context;

    public static void setContext(Context hostContext) {
        context = hostContext;
    }

    public static Context getContext() {
        return context;
    }
}
