/*
 * Builds the start screen: the layout with its preview views, a loading controller whose view lies
 * over everything, and a preview provider. The provider is chosen by whether a raw video resource
 * exists. Through the provider, showPreview fills the image row, plays any video in videoUri and
 * fades the preview in. The end of that fade tells the loading controller it can proceed. The
 * controller reports back through onLoadComplete and onAgreeComplete. An agree answer from the
 * loading view's dialog is stored through setAgreementState.
 */
package com.telbenex.launcher.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.telbenex.launcher.theme.base.view.AgreementDialog;
import com.telbenex.launcher.theme.controller.ThemeController;

import java.util.List;

import theme3d.gold.butterfly.neon.flower.FlowerBuildInfo;
import theme3d.gold.butterfly.neon.flower.R;

/**
 * The app's start: the theme's preview with the loading view over it. When the preview has shown,
 * the loading runs, with the EU agreement first where it is needed, and the theme goes to the
 * launcher.
 */
public class ThemeHostContext extends Activity
        implements ThemeController.ThemeFlowCallback, BaseThemeProvider.PreviewListener {
    /** Longer than the loading view's start, so the ring reaches 70% before the loading goes on. */
    private static final long PREVIEW_FADE_IN_DURATION = 800;

    /**
     * Package-private and assigned outside this class. A null value means showPreview plays no
     * video.
     */
    Uri videoUri;
    private ThemeLoadingController loadingController;
    private View preview;
    private LinearLayout previewImages;
    private VideoView previewVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_host);
        preview = findViewById(R.id.preview);
        previewImages = findViewById(R.id.preview_images);
        previewVideo = findViewById(R.id.preview_video);

        // The debug flag comes from the build info and the apply url from the resources. Setting
        // the flow listener makes this activity receive onLoadComplete and onAgreeComplete.
        loadingController = new ThemeLoadingController(this, FlowerBuildInfo.debug,
                getString(R.string.theme_apply_url));
        loadingController.setFlowListener(this);
        loadingController.getLoadingView().setAgreeListener(new AgreementDialog.OnAgreeListener() {
            @Override
            public void onAgree() {
                // Only an agree answer is passed on. Declining does nothing here.
                loadingController.setAgreementState(true);
            }

            @Override
            public void onDecline() {
            }
        });
        // This is added after setContentView, so the loading view covers the whole preview layout.
        addContentView(loadingController.getLoadingView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // getIdentifier returns 0 when there is no raw resource named video, and the launcher
        // preview is used instead.
        BaseThemeProvider provider =
                getResources().getIdentifier("video", "raw", getPackageName()) != 0
                        ? new VideoPreviewProvider(this) : new LauncherPreviewProvider(this);
        provider.setPreviewListener(this);
        provider.load();
    }

    @Override
    public void onPreviewLoaded() {
        previewImages.setVisibility(View.VISIBLE);
    }

    /** Shows the drawables side by side, or plays the video, then lets the loading go on. */
    void showPreview(List<Drawable> drawables) {
        for (Drawable drawable : drawables) {
            ImageView image = new ImageView(this);
            image.setImageDrawable(drawable);
            // Width 0 with weight 1 gives each drawable an equal share of the row, so three
            // drawables get a third each.
            previewImages.addView(image, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (videoUri != null) {
            previewVideo.setVisibility(View.VISIBLE);
            previewVideo.setVideoURI(videoUri);
            previewVideo.start();
        }
        // The preview fades in from transparent. canProceed runs only when the fade ends, 800 ms
        // after it starts.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(preview, "alpha", 0f, 1f);
        fadeIn.setDuration(PREVIEW_FADE_IN_DURATION);
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                loadingController.canProceed(true);
            }
        });
        fadeIn.start();
    }

    @Override
    public void onLoadComplete() {
        loadingController.getLoadingView().setVisibility(View.GONE);
    }

    @Override
    public void onAgreeComplete() {
        // Both completions hide the loading view. Only the agree path also hands the theme to the
        // launcher through finishLoading.
        loadingController.getLoadingView().setVisibility(View.GONE);
        ThemeController.INSTANCE.finishLoading();
    }

    @Override
    public void onBackPressed() {
        // The controller decides whether back may close the activity. When it answers false, the
        // activity stays open.
        if (loadingController.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
