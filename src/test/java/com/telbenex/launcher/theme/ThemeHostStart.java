package com.telbenex.launcher.theme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import theme3d.gold.butterfly.neon.flower.R;

/**
 * The README's start command: launches ThemeHostContext as Android would, runs the main looper
 * through the animations and prints what the screen shows as it changes, then what the launcher
 * was handed. Inputs: -Dsim=COUNTRY (the SIM's country, e.g. us or de) and -Danswer=agree|decline
 * (given to the agreement dialog if it shows).
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeHostStart {
    @Test
    public void start() {
        String sim = System.getProperty("sim", "us");
        String answer = System.getProperty("answer", "agree");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(sim);
        System.out.println("SIM country " + sim + ", answer to the dialog: " + answer);

        // Frames come only as the clock advances, as on a device.
        ShadowChoreographer.setPaused(true);
        ThemeHostContext activity = Robolectric.buildActivity(ThemeHostContext.class).setup().get();
        String shown = null;
        int dialogShownAt = -1;
        for (int ms = 0; ms <= 8000; ms += 50) {
            Dialog dialog = LoadingScreen.showingDialog();
            boolean loading = LoadingScreen.loadingView(activity).getVisibility() == View.VISIBLE;
            String now = Arrays.toString(LoadingScreen.drawnText(activity))
                    + " dialog " + (dialog != null ? "shown" : "not shown")
                    + ", loading view " + (loading ? "shown" : "gone");
            if (!now.equals(shown)) {
                System.out.println(ms + " ms: " + now);
                shown = now;
            }
            if (dialog != null && dialogShownAt < 0) {
                dialogShownAt = ms;
            }
            // The user reads the dialog for a second before answering.
            if (dialog != null && ms - dialogShownAt >= 1000) {
                System.out.println(ms + " ms: the user taps " + answer);
                dialog.findViewById("decline".equals(answer)
                        ? R.id.agreement_decline : R.id.agreement_agree).performClick();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("Handed to the launcher: " + (intent == null ? "nothing"
                : intent + " " + intent.getExtras()));
    }
}
