/*
 * Theme provider that offers no preview images; its load shows the preview when a listener is set,
 * and loadVideo points the host's video URI at a raw resource named video.
 */
package com.telbenex.launcher.theme;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

class VideoPreviewProvider extends BaseThemeProvider {

    VideoPreviewProvider(ThemeHostContext hostContext) {
        super(hostContext);
    }

    @Override
    public void load() {
        super.load();
        if (previewListener != null) {
            showPreview();
        }
    }

    @Override
    public List<Drawable> getPreviewDrawables() {
        return new ArrayList<>();
    }

    @Override
    public void loadVideo() {
        int videoId = host.getResources().getIdentifier("video", "raw", host.getPackageName());
        // getIdentifier returns 0 when no such resource exists, leaving videoUri unchanged.
        if (videoId > 0) {
            host.videoUri = Uri.parse("android.resource://" + host.getPackageName() + "/" + videoId);
        }
    }
}
