/*
 * Checks the URL that EngineRequest builds from a base URL, a path and cached common device
 * parameters, using a subclass with a fixed engine and version. setUp resets the static parameter
 * cache by reflection, sets the Android ID and initialises the shared controller. sim fakes the
 * SIM, the network operator and an active Wi-Fi network before a URL is built. The second test
 * shows that the Android ID is left out for an EU SIM until agreement is recorded.
 */
package com.telbenex.launcher.theme.base.result.volley.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.telbenex.launcher.theme.controller.ThemeController;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EngineRequestTest {
    private Context app;

    static class ThemeListRequest extends EngineRequest {
        ThemeListRequest() {
            setEngine("3d");
            setVersion("2");
        }

        @Override
        protected String getBaseUrl() {
            return " http://127.0.0.1/api ";
        }

        @Override
        protected String getPath() {
            return "themes?";
        }

        /**
         * No listener is needed; only URL building is exercised.
         */
        @Override
        public RequestStatusListener getListener() {
            return null;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The common params are cached once per process; each test starts a new process's cache.
        Field ready = BaseRequest.class.getDeclaredField("commonParamsReady");
        // Clearing both the ready flag and the map makes the next getUrl gather the device values
        // again, so each test's SIM and agreement state take effect.
        ready.setAccessible(true);
        ready.set(null, false);
        Field params = BaseRequest.class.getDeclaredField("commonParams");
        params.setAccessible(true);
        ((Map<?, ?>) params.get(null)).clear();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // Initialised after the cache reset, so the controller is set up before any URL gathers
        // parameters.
        ThemeController.INSTANCE.init(app, false, "launcher://theme/apply");
    }

    /**
     * Operator codes are read as country code then network code: SIM "310260" becomes mcc 310 and
     * mnc 260, and network "26201" becomes nmcc 262 and nmnc 01.
     */
    private void sim(String country, String operator) {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimCountryIso(country);
        shadowOf(telephony).setSimOperator(operator);
        shadowOf(telephony).setNetworkOperator("26201");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Set directly so the reported network type name is "WIFI", the value the net parameter is
        // expected to carry.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /**
     * Takes everything after the first '?' and splits each pair at its first '='; a repeated key
     * keeps its last value.
     */
    private static Map<String, String> query(String url) {
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            query.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        return query;
    }

    @Test
    public void urlHoldsBasePathAndCommonParams() {
        sim("us", "310260");
        String url = new ThemeListRequest().getUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1/api/themes?"));
        Map<String, String> query = query(url);
        assertEquals("theme3d", query.get("pid"));
        assertEquals("default", query.get("ch"));
        assertEquals("a1b2c3", query.get("aid"));
        assertEquals("35", query.get("api_level"));
        assertEquals("20008", query.get("appv"));
        assertEquals("310", query.get("mcc"));
        assertEquals("260", query.get("mnc"));
        assertEquals("262", query.get("nmcc"));
        assertEquals("01", query.get("nmnc"));
        assertEquals("en", query.get("lan"));
        assertEquals("WIFI", query.get("net"));
        assertEquals("3d", query.get("engine"));
        assertEquals("2", query.get("v"));
        // These depend on the environment, so only their presence is checked.
        for (String key : new String[] {"brand", "model", "osv"}) {
            assertTrue(key, query.containsKey(key));
        }
    }

    @Test
    public void androidIdOnlyOutsideTheEuOrOnceAgreed() throws Exception {
        sim("de", "26203");
        assertFalse(query(new ThemeListRequest().getUrl()).containsKey("aid"));

        // Calling setUp again clears the cache, which otherwise still holds the parameters
        // gathered without aid; the German SIM set above stays in place.
        setUp();
        ThemeController.INSTANCE.setAgreementState(true);
        assertEquals("a1b2c3", query(new ThemeListRequest().getUrl()).get("aid"));
    }
}
