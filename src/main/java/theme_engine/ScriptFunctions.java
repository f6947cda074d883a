package theme_engine;

import java.util.Calendar;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.FunctionProvider;

/** Theme脚本函数 **/
public class ScriptFunctions implements FunctionProvider {
	
	private static final String floatFromArray         = "getFloatFromArray";
	private static final String conversionCoordinates  = "conversionCoordinatesSG";
	private static final String timeString			   = "getTimeString";
	private static final String timeArray			   =  "getTimeArray";
	
	public static  float getFloatFromArray(float[] var,int index)  {
		// An out-of-range index yields 0 instead of throwing; a null array still throws.
		if (index < 0 || index >= var.length){
			return 0;
		}
		return  var[index];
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
        // No zero padding and a space before seconds: 9:05:07 gives "9:5 7".
        return instance.get(Calendar.HOUR_OF_DAY) + ":" + instance.get(Calendar.MINUTE) + " " + instance.get(Calendar.SECOND);
    }
    
    /**
     * 返回时间各位数字：[时十位,] 时个位, 分十位, 分个位, 秒十位, 秒个位
     * 小时为个位数时不含时十位，数组长度为5
     */
    public static int[] getTimeDigits() {
    	// Example: 14:05:07 gives [1,4,0,5,0,7]; 9:05:07 gives [9,0,5,0,7]. Hour 0 also takes the
    	// five-element form.
    	Calendar instance = Calendar.getInstance();
    	int hour = instance.get(Calendar.HOUR_OF_DAY);
    	int currentIndex = 0;
    	int[] date;
    	int hourNum = hour / 10;
    	if ( hourNum > 0) {
    		date = new int[6];
    		date[0] = hourNum;
    		currentIndex++;
    	}else {
			date = new int[5];
		}
    	date[currentIndex] = hour - hourNum * 10;
    	currentIndex++;
    	int munite = instance.get(Calendar.MINUTE);
    	int muniteNum = munite / 10;
    	date[currentIndex] = muniteNum;
    	currentIndex++;
    	date[currentIndex] = munite - muniteNum * 10;
    	currentIndex++;
    	int second = instance.get(Calendar.SECOND);
    	int secondNum = second/10;
    	date[currentIndex] = secondNum;
    	// Writes the last two slots without advancing currentIndex; both array lengths end exactly
    	// here.
    	date[currentIndex + 1] = second - secondNum * 10;
    	return date;
	}
    
    public static  String getMinute()
    {
        return Calendar.getInstance().get(Calendar.MINUTE)+"";
    }
    
	@Override
	public ParameterObject invoke(String name, ParameterObject... args) {
		// Arguments are read by position with no length or type check, so a short args array
		// throws ArrayIndexOutOfBoundsException.
		if (floatFromArray.equals(name)) {
			// The float index is cast to int, which truncates toward zero: 2.9 selects element 2.
			return new ParameterObject(getFloatFromArray(args[0].mFAValue,
					(int) args[1].mFValue));
		} else if (conversionCoordinates.equals(name)) {
			return new ParameterObject(com.cmcm.gl.engine.c3dengine.util.CoordinateUtils.convertCoordinatesSG(args[0].mFValue, args[1].mFValue));	
		}else if (timeString.equals(name)) {
			return new ParameterObject(formatTime());
		}else if (timeArray.equals(name)) {
			return new ParameterObject(getTimeDigits());
		}
		
		// Unknown function names return null rather than throwing.
		return null;
	}
}
