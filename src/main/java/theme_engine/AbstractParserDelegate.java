/*
 * A parser base class that, when constructed, stores the script context it is given and registers
 * a fixed set of script function providers under names. Scripts can then reach Math, Calculate,
 * ThemeCommonUtils and the others through that context's function registry. Every subclass gets
 * this setup automatically, because registration runs inside the constructor.
 */
package theme_engine;

import com.themeengine.runtime.core.MathFunctions;
import com.themeengine.runtime.core.functions.Calculator;
import com.themeengine.runtime.core.functions.ProductInfo;
import com.themeengine.runtime.core.functions.SensorConverter;
import com.themeengine.runtime.core.functions.SettingsFunctions;
import com.themeengine.runtime.core.functions.TimeDateInfo;

import theme_engine.model.ParserBase;
import theme_engine.script.ScriptContext;

/** 解析委托的抽象父类 **/
public abstract class AbstractParserDelegate extends ParserBase{
	protected ScriptContext functions;
	
	private static String TAG = "AbsParserDelegate";
	
	/**
	 * The context must not be null, because registerFunctions uses it at once. Registration runs
	 * before the subclass constructor body, so subclass fields are not yet set at that point.
	 */
	protected AbstractParserDelegate(ScriptContext func){
		functions = func;
		registerFunctions();
	}
	
	/**
	 * Each name is bound to a new provider object on every construction, except "Settings", which
	 * uses a shared instance from getInstance.
	 */
	private void registerFunctions(){
		functions.getFunctionRegistry().register("Math", new MathFunctions.Provider());
		functions.getFunctionRegistry().register("Calculate", new Calculator());
		// "ThemeCommonUtils" maps to ScriptFunctions in this package, which answers its calls by
		// method name in invoke.
		functions.getFunctionRegistry().register("ThemeCommonUtils", new ScriptFunctions());
		functions.getFunctionRegistry().register("SensorConverter", new SensorConverter());
		functions.getFunctionRegistry().register("Product", new ProductInfo());
		functions.getFunctionRegistry().register("TimeDate", new TimeDateInfo());
		functions.getFunctionRegistry().register("Settings", SettingsFunctions.getInstance());
	}
}
