/*
 * Script-callable helpers that read the current date and time through Calendar, plus an array
 * reader and a coordinate conversion. The invoke method is the entry point from scripts: it
 * selects one of four helpers by name string and wraps the result in a ParameterObject. The static
 * helpers can also be called directly. Each helper reads the current clock on every call.
 */
package theme_engine;

import java.util.Calendar;

import com.cmcm.gl.engine.c3dengine.util.CoordinateUtils;
import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.FunctionProvider;

/** Theme脚本函数 **/
public class ScriptFunctions implements FunctionProvider {
	
	/**
	 * These are the exact names that scripts pass to invoke. The string match is case-sensitive.
	 */
	private static final String floatFromArray         = "getFloatFromArray";
	private static final String conversionCoordinates  = "conversionCoordinatesSG";
	private static final String timeString			   = "getTimeString";
	private static final String timeArray			   =  "getTimeArray";
	
	public static  float getFloatFromArray(float[] values,int index)  {
		// An index out of range returns 0 instead of throwing; for example index 3 on a length-3
		// array gives 0. A null array still throws.
		if (index < 0 || index >= values.length){
			return 0;
		}
		return  values[index];
	}

    public static  String getYear()
    {
        return Calendar.getInstance().get(Calendar.YEAR)+"";
    }

    public static  String getMonth()
    {
        // Calendar.MONTH is zero-based, so one is added: January gives "1" and December "12".
        return (Calendar.getInstance().get(Calendar.MONTH) + 1)+"";
    }
    public static   String getSecond()
    {
        return Calendar.getInstance().get(Calendar.SECOND)+"";
    }

    public static   String getDayOfMonth()
    {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)+"";
    }
    
    public static String getHour(){
    	return Calendar.getInstance().get(Calendar.HOUR_OF_DAY)+"";
    }
    
    public static String formatTime()
    {
        Calendar instance = Calendar.getInstance();
        // The parts are not zero-padded, and a space comes before the seconds, so 09:05:07 gives
        // "9:5 7".
        return instance.get(Calendar.HOUR_OF_DAY) + ":" + instance.get(Calendar.MINUTE) + " " + instance.get(Calendar.SECOND);
    }
    
    /**
     * 返回时间各位数字：[时十位,] 时个位, 分十位, 分个位, 秒十位, 秒个位
     * 小时为个位数时不含时十位，数组长度为5
     */
    public static int[] getTimeDigits() {
    	// The clock is read once, so all the digits come from the same moment. At 09:05:07 the
    	// result is [9,0,5,0,7], and at 14:30:45 it is [1,4,3,0,4,5].
    	Calendar instance = Calendar.getInstance();
    	int hour = instance.get(Calendar.HOUR_OF_DAY);
    	int currentIndex = 0;
    	int[] digits;
    	int hourTens = hour / 10;
    	if ( hourTens > 0) {
    		digits = new int[6];
    		digits[0] = hourTens;
    		currentIndex++;
    	}else {
			digits = new int[5];
		}
    	// This equals hour % 10. The index is 0 or 1, depending on whether a tens digit for the
    	// hour was stored.
    	digits[currentIndex] = hour - hourTens * 10;
    	currentIndex++;
    	int minute = instance.get(Calendar.MINUTE);
    	int minuteTens = minute / 10;
    	digits[currentIndex] = minuteTens;
    	currentIndex++;
    	digits[currentIndex] = minute - minuteTens * 10;
    	currentIndex++;
    	int second = instance.get(Calendar.SECOND);
    	int secondTens = second/10;
    	digits[currentIndex] = secondTens;
    	// Seconds fill the last two slots, so the array is always completely filled.
    	digits[currentIndex + 1] = second - secondTens * 10;
    	return digits;
	}
    
    public static  String getMinute()
    {
        return Calendar.getInstance().get(Calendar.MINUTE)+"";
    }
    
	@Override
	public ParameterObject invoke(String name, ParameterObject... args) {
		if (floatFromArray.equals(name)) {
			return new ParameterObject(getFloatFromArray(args[0].mFAValue,
					(int) args[1].mFValue));
		} else if (conversionCoordinates.equals(name)) {
			return new ParameterObject(CoordinateUtils.convertCoordinatesSG(args[0].mFValue, args[1].mFValue));	
		}else if (timeString.equals(name)) {
			return new ParameterObject(formatTime());
		}else if (timeArray.equals(name)) {
			return new ParameterObject(getTimeDigits());
		}
		
		// Any other name returns null, including the other public helpers such as getYear, which
		// invoke does not handle.
		return null;
	}
}
