/*
 * Supplies a theme's launcher preview: after the base load it tells the preview listener the
 * preview is loaded and then shows it, and getPreviewDrawables looks up two drawables by name in
 * the host package and returns them in that order.
 */
package com.telbenex.launcher.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

class LauncherPreviewProvider extends BaseThemeProvider {
    private final Context context;

    LauncherPreviewProvider(ThemeHostContext hostContext) {
        super(hostContext);
        context = hostContext;
    }

    @Override
    public void load() {
        super.load();
        // Without a listener the base load still runs but nothing is announced or shown.
        if (previewListener != null) {
            previewListener.onPreviewLoaded();
            showPreview();
        }
    }

    @Override
    public List<Drawable> getPreviewDrawables() {
        List<Drawable> list = new ArrayList<>();

        int resId1 = host.getResources().getIdentifier("launcher_preview1",
                "drawable", host.getPackageName());
        int resId2 = host.getResources().getIdentifier("launcher_preview2",
                "drawable", host.getPackageName());
        list.add(context.getResources().getDrawable(resId1));
        list.add(context.getResources().getDrawable(resId2));
        return list;
    }
}
