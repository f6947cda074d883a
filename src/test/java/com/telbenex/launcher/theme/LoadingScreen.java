package com.telbenex.launcher.theme;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

/** Reads the launch screen as a person sees it: the loading view's drawn lines and the dialog. */
final class LoadingScreen {
    private LoadingScreen() {
    }

    static LoadingCircleView loadingView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof LoadingCircleView) {
                return (LoadingCircleView) content.getChildAt(i);
            }
        }
        return null;
    }

    /** The percent and the status line, as the loading view draws them now. */
    static String[] drawnText(Activity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        loadingView(activity).draw(canvas);
        ShadowCanvas shadow = Shadow.extract(canvas);
        int count = shadow.getTextHistoryCount();
        return new String[] {shadow.getDrawnTextEvent(count - 2).text,
                shadow.getDrawnTextEvent(count - 1).text};
    }

    static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
