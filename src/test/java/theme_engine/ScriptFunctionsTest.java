/*
 * Checks that building an AbstractParserDelegate fills a ScriptContext's function registry with
 * the named providers, with Settings being the shared SettingsFunctions instance. It also checks
 * that the ThemeCommonUtils provider answers invoke calls for array lookup, coordinate conversion
 * and time values. The static ScriptFunctions helpers are called directly for out-of-range indices
 * and for the month.
 */
package theme_engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cmcm.gl.engine.c3dengine.core.Screen;
import com.themeengine.runtime.core.functions.SettingsFunctions;

import java.util.Calendar;

import org.junit.Test;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.FunctionProvider;
import theme_engine.script.ScriptContext;

public class ScriptFunctionsTest {

    @Test
    public void delegateRegistersTheProvidersAndThemeCommonUtilsAnswers() {
        ScriptContext context = new ScriptContext();
        // Construction alone registers the providers; the empty anonymous body only serves to make
        // an instance.
        new AbstractParserDelegate(context) {
        };
        for (String name : new String[] {"Math", "Calculate", "SensorConverter", "Product", "TimeDate"}) {
            assertNotNull(name, context.getFunctionRegistry().get(name));
        }
        assertSame(SettingsFunctions.getInstance(), context.getFunctionRegistry().get("Settings"));

        FunctionProvider utils = context.getFunctionRegistry().get("ThemeCommonUtils");
        float[] values = {0.25f, 0.5f, 0.75f};
        // Index 2.9 is cut to 2, giving the third value, 0.75.
        assertEquals(0.75f, utils.invoke("getFloatFromArray", new ParameterObject(values),
                new ParameterObject(2.9f)).mFValue, 0f);
        Screen.centerX = 540;
        Screen.centerY = 960;
        // Screen's centre must be set first: 600 − 540 = 60, and 960 − 900 = 60 with y measured
        // upward from the centre.
        assertArrayEquals(new float[] {60f, 60f}, utils.invoke("conversionCoordinatesSG",
                new ParameterObject(600f), new ParameterObject(900f)).mFAValue, 0f);
        // Only the shape of the time values is checked, since they depend on the clock.
        assertTrue(utils.invoke("getTimeString").mSValue.matches("\\d{1,2}:\\d{1,2} \\d{1,2}"));
        int[] digits = utils.invoke("getTimeArray").mIAValue;
        assertTrue(digits.length == 5 || digits.length == 6);
        assertNull(utils.invoke("getWeather"));
    }

    @Test
    public void outOfRangeIndexGivesZero() {
        float[] values = {1f, 2f};
        // Index 2 is one past the end and −1 is below the start; both give 0 rather than an
        // exception.
        assertEquals(0f, ScriptFunctions.getFloatFromArray(values, 2), 0f);
        assertEquals(0f, ScriptFunctions.getFloatFromArray(values, -1), 0f);
    }

    @Test
    public void monthIsOneBasedLikeTheDay() {
        // Calendar.MONTH counts from 0, so the expected value adds 1.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), ScriptFunctions.getMonth());
    }
}
