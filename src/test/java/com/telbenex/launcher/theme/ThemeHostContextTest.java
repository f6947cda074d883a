/*
 * Drives the theme host activity under Robolectric with a paused choreographer, so loading-ring
 * frames advance only as runFor moves the main looper's clock. Each test sets the SIM country
 * first, which decides whether the agreement dialog appears, and then builds the activity. It
 * reads the ring's drawn percent and status line through LoadingScreen. The handover is checked by
 * taking the next started activity from the application's shadow. ThemeController.INSTANCE is one
 * shared object that the tests both read and drive.
 */
package com.telbenex.launcher.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import com.telbenex.launcher.theme.controller.ThemeController;
import com.welrovan.theme.base.util.ThemeConstants;

import theme3d.gold.butterfly.neon.flower.R;

@RunWith(RobolectricTestRunner.class)
public class ThemeHostContextTest {
    /**
     * The Robolectric application, used for telephony, string resources and shared preferences.
     */
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Pausing before any activity is built means frames are drawn only as the clock advances,
        // which the percent checks at fixed times depend on.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Each test calls this before building the activity.
     */
    private void simCountry(String iso) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(iso);
    }

    /** Frame by frame: the paused choreographer draws one frame each time the looper idles. */
    private static void runFor(int ms) {
        // Advances in 10 ms slices, so a length that is not a multiple of 10 rounds up: runFor(15)
        // runs slices at t 0 and 10, which is 20 ms.
        for (int t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * The false default covers both a decline and no answer at all, which is why the decline test
     * checks contains instead.
     */
    private boolean agreementStored() {
        return app.getSharedPreferences("isFirstLauncher", 0).getBoolean("isAgreeEuropeUnionProtocol", false);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each handover can be taken only
     * once and a later launch must start its own.
     */
    private void assertThemeHandedOver() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(app.getString(R.string.theme_apply_url), intent.getDataString());
        assertEquals("theme3d.gold.butterfly.neon.flower", intent.getStringExtra(ThemeConstants.PACKAGE_NAME_EXTRA));
        assertTrue(intent.getBooleanExtra(ThemeConstants.EXIT_AFTER_APPLY_EXTRA, false));
    }

    /**
     * With a US SIM there is no dialog and no handover at 600 ms and the ring shows 70%. After
     * another 400 ms it lies strictly between 70 and 100. After 400 more it shows 100%, the third
     * status line and a gone loading view, and the theme has been handed over.
     */
    @Test
    public void launchRisesTo70ThenCompletesAndHandsTheThemeOver() {
        simCountry("us");
        ThemeHostContext activity = Robolectric.buildActivity(ThemeHostContext.class).setup().get();
        runFor(600);
        assertEquals("70%", LoadingScreen.drawnText(activity)[0]);
        assertNull(LoadingScreen.showingDialog());
        // peek leaves the intent in place, so a later assertThemeHandedOver could still take it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        runFor(400);
        // Strips the percent sign so the middle value compares as a number, e.g. "85%" gives 85.
        int percent = Integer.parseInt(LoadingScreen.drawnText(activity)[0].replace("%", ""));
        assertTrue("finishing at " + percent, percent > 70 && percent < 100);
        runFor(400);
        assertEquals("100%", LoadingScreen.drawnText(activity)[0]);
        assertEquals(app.getString(R.string.loading_step3), LoadingScreen.drawnText(activity)[1]);
        assertEquals(View.GONE, LoadingScreen.loadingView(activity).getVisibility());
        assertFalse(ThemeController.INSTANCE.isLoadingVisible());
        assertThemeHandedOver();
    }

    /**
     * canProceed(true) reaches the shared controller 100 ms in; only the end state a further 1000
     * ms later is checked.
     */
    @Test
    public void finishAskedForDuringTheStartEndsAt100() {
        simCountry("us");
        ThemeHostContext activity = Robolectric.buildActivity(ThemeHostContext.class).setup().get();
        runFor(100);
        ThemeController.INSTANCE.canProceed(true);
        runFor(1000);
        assertEquals("100%", LoadingScreen.drawnText(activity)[0]);
        assertEquals(app.getString(R.string.loading_step3), LoadingScreen.drawnText(activity)[1]);
    }

    /**
     * A German SIM shows the dialog and holds the ring at 70%, and back press neither finishes the
     * activity nor closes the dialog. Tapping agree stores the choice, ends the ring within 100 ms
     * and hands the theme over.
     */
    @Test
    public void euAgreementHoldsAt70UntilAgreedAndIsNotAskedAgain() {
        simCountry("de");
        ThemeHostContext activity = Robolectric.buildActivity(ThemeHostContext.class).setup().get();
        runFor(1000);
        Dialog dialog = LoadingScreen.showingDialog();
        assertNotNull(dialog);
        assertEquals("70%", LoadingScreen.drawnText(activity)[0]);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.agreement_agree).performClick();
        runFor(100);
        assertTrue(agreementStored());
        assertEquals("100%", LoadingScreen.drawnText(activity)[0]);
        assertEquals(View.GONE, LoadingScreen.loadingView(activity).getVisibility());
        assertThemeHandedOver();

        // Agreed before, so no dialog, and the ring takes its agreed 5 s to finish.
        Robolectric.buildActivity(ThemeHostContext.class).setup();
        // 6500 ms leaves margin beyond the run stated above; the first launch's intent was already
        // taken, so this handover belongs to the second launch.
        runFor(6500);
        assertNull(LoadingScreen.showingDialog());
        assertThemeHandedOver();
    }

    /**
     * Declining still ends the ring at 100%, but on the second status line, and nothing is stored
     * or started.
     */
    @Test
    public void euDeclineEndsAtStep2AndHandsNothingOver() {
        simCountry("fr");
        ThemeHostContext activity = Robolectric.buildActivity(ThemeHostContext.class).setup().get();
        runFor(1000);
        LoadingScreen.showingDialog().findViewById(R.id.agreement_decline).performClick();
        runFor(500);
        String[] shown = LoadingScreen.drawnText(activity);
        assertEquals("100%", shown[0]);
        assertEquals(app.getString(R.string.loading_step2), shown[1]);
        // contains rather than getBoolean, so a stored false would also fail the check.
        assertFalse(app.getSharedPreferences("isFirstLauncher", 0).contains("isAgreeEuropeUnionProtocol"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Without a raw video resource, the preview holds the two preview drawables in order, leaves
     * the video view gone and keeps videoUri null.
     */
    @Test
    public void previewShowsBothImagesAndNoVideo() {
        simCountry("us");
        ThemeHostContext activity = Robolectric.buildActivity(ThemeHostContext.class).setup().get();
        LinearLayout images = activity.findViewById(R.id.preview_images);
        assertEquals(View.VISIBLE, images.getVisibility());
        assertEquals(2, images.getChildCount());
        assertEquals(R.drawable.launcher_preview1,
                shadowOf(((ImageView) images.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.launcher_preview2,
                shadowOf(((ImageView) images.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertNull(activity.videoUri);
        assertEquals(View.GONE, activity.findViewById(R.id.preview_video).getVisibility());
    }

    /** A theme package that holds a raw "video". */
    public static class VideoThemeHost extends ThemeHostContext {
        /**
         * The test uses this only inside the resource URI it compares.
         */
        static final int VIDEO_ID = 0x7f0a0001;
        private Resources resources;

        @Override
        public Resources getResources() {
            // Built on the first call and reused afterwards, wrapping the base's assets, display
            // metrics and configuration.
            if (resources == null) {
                Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public int getIdentifier(String name, String type, String packageName) {
                        // Only the name "video" with type "raw" is answered with VIDEO_ID; every
                        // other lookup falls through, so layouts and strings still resolve.
                        return "video".equals(name) && "raw".equals(type) ? VIDEO_ID
                                : super.getIdentifier(name, type, packageName);
                    }
                };
            }
            return resources;
        }
    }

    @Test
    public void previewOfAThemeWithVideoPlaysIt() {
        simCountry("us");
        ThemeHostContext activity = Robolectric.buildActivity(VideoThemeHost.class).setup().get();
        String uri = "android.resource://theme3d.gold.butterfly.neon.flower/" + VideoThemeHost.VIDEO_ID;
        assertEquals(uri, String.valueOf(activity.videoUri));
        VideoView video = activity.findViewById(R.id.preview_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(uri, shadowOf(video).getVideoURIString());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.preview_images)).getChildCount());
        runFor(1500);
        assertThemeHandedOver();
    }
}
