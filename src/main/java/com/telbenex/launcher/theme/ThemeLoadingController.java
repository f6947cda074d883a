/*
 * Connects a LoadingCircleView to the ThemeController singleton: it builds the view, initialises
 * the controller and registers itself as the controller's event callback. The bindAgreement and
 * startLoadingFromEvent events each call startWithCallback with a different completion listener;
 * both notify the flow listener and hide loading, and only the load path also calls finishLoading.
 * The other methods forward straight to the controller or to the view.
 */
package com.telbenex.launcher.theme;

import android.content.Context;

import com.telbenex.launcher.theme.controller.ThemeController;

public class ThemeLoadingController implements ThemeController.ThemeEventCallback {
    private LoadingCircleView loadingView;
    private ThemeController.ThemeFlowCallback flowListener;

    public ThemeLoadingController(Context context, boolean isTest, String url) {
        // The view is created before registering, so event callbacks always find loadingView set.
        createView(context);
        ThemeController.INSTANCE.init(context, isTest, url);
        ThemeController.INSTANCE.setEventCallback(this);
    }

    private void createView(Context context) {
        loadingView = new LoadingCircleView(context);
    }

    private void bindAgreeListener() {
        if (loadingView != null) {
            // startWithCallback ignores this listener unless no agreement is required or the
            // finish is already running after agreement.
            loadingView.startWithCallback(new LoadingCircleView.OnCompleteListener() {
                @Override
                public void onComplete() {
                    if (flowListener != null) {
                        flowListener.onAgreeComplete();
                    }
                    ThemeController.INSTANCE.setLoadingVisible(false);
                }
            });
        }
    }

    public LoadingCircleView getLoadingView() {
        return loadingView;
    }

    public void setFlowListener(ThemeController.ThemeFlowCallback listener) {
        flowListener = listener;
    }

    public void setAgreementState(boolean state) {
        ThemeController.INSTANCE.setAgreementState(state);
    }

    public void startLoading() {
        if (loadingView != null) {
            loadingView.startWithCallback(new LoadingCircleView.OnCompleteListener() {
                @Override
                public void onComplete() {
                    if (flowListener != null) {
                        flowListener.onLoadComplete();
                    }
                    ThemeController.INSTANCE.setLoadingVisible(false);
                    ThemeController.INSTANCE.finishLoading();
                }
            });
        }
    }

    public boolean canProceed(boolean state) {
        return ThemeController.INSTANCE.canProceed(state);
    }

    public boolean handleBackPressed() {
        // With no view the back press is left to the caller.
        return loadingView != null ? loadingView.handleBackPressed() : true;
    }

    @Override
    public boolean isReady() {
        return ThemeController.INSTANCE.isReady();
    }

    @Override
    public void bindAgreement() {
        bindAgreeListener();
    }

    @Override
    public void startLoadingFromEvent() {
        startLoading();
    }
}
