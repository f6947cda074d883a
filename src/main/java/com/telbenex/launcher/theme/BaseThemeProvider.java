package com.telbenex.launcher.theme;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Loads a theme's preview for its host: an optional video, then the drawables the host shows.
 */
abstract class BaseThemeProvider {
    protected final ThemeHostContext host;
    protected PreviewListener previewListener;

    BaseThemeProvider(ThemeHostContext host) {
        this.host = host;
    }

    public void setPreviewListener(PreviewListener listener) {
        previewListener = listener;
    }

    public void load() {
        loadVideo();
    }

    /** No video by default. */
    public void loadVideo() {
    }

    public abstract List<Drawable> getPreviewDrawables();

    public void showPreview() {
        host.showPreview(getPreviewDrawables());
    }

    public interface PreviewListener {
        void onPreviewLoaded();
    }
}
