package com.telbenex.launcher.theme.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.telbenex.launcher.cmbase.utils.EuropeUnionUtils;
import com.welrovan.theme.base.util.ThemeConstants;

/**
 * Drives one launch: once the host can proceed it starts the loading, or first binds the EU
 * agreement; at the end it hands the theme to the launcher.
 */
public enum ThemeController {
    INSTANCE;

    public interface ThemeEventCallback {
        boolean isReady();

        void bindAgreement();

        void startLoadingFromEvent();
    }

    public interface ThemeFlowCallback {
        void onAgreeComplete();

        void onLoadComplete();
    }

    private Context appContext;
    private String url;
    private ThemeEventCallback eventCallback;
    private boolean ready;
    private boolean loadingVisible;

    /** Starts a new launch; the url is where the launcher applies a theme from. */
    public void init(Context context, boolean isTest, String url) {
        appContext = context.getApplicationContext();
        this.url = url;
        ready = false;
        loadingVisible = true;
        EuropeUnionUtils.setAppContext(appContext);
    }

    public void setEventCallback(ThemeEventCallback callback) {
        eventCallback = callback;
    }

    public boolean isReady() {
        return ready;
    }

    /** The first call with true makes the controller ready and starts the flow. */
    public boolean canProceed(boolean state) {
        if (state && !ready) {
            ready = true;
            if (eventCallback != null) {
                if (isAgreementPending()) {
                    eventCallback.bindAgreement();
                } else {
                    eventCallback.startLoadingFromEvent();
                }
            }
        }
        return ready;
    }

    /**
     * Stores the answer. Once agreed and ready, the agreement is bound again after the loading
     * view has started its finish, so the ring ends and the agree path completes.
     */
    public void setAgreementState(boolean agreed) {
        appContext.getSharedPreferences(EuropeUnionUtils.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(EuropeUnionUtils.AGREE_KEY, agreed).apply();
        if (agreed && ready && eventCallback != null) {
            final ThemeEventCallback callback = eventCallback;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.bindAgreement();
                }
            });
        }
    }

    public void setLoadingVisible(boolean visible) {
        loadingVisible = visible;
    }

    public boolean isLoadingVisible() {
        return loadingVisible;
    }

    /** Hands the theme to the launcher, which exits after applying it. */
    public void finishLoading() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(ThemeConstants.PACKAGE_NAME_EXTRA, appContext.getPackageName());
        intent.putExtra(ThemeConstants.EXIT_AFTER_APPLY_EXTRA, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    private boolean isAgreementPending() {
        return !EuropeUnionUtils.isAndroidIdAllowed(appContext);
    }
}
