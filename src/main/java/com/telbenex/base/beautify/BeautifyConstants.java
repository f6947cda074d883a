/*
 * String constants for keys, event names and values, grouped in one class so callers share the
 * same text. Because they are compile-time constants, javac copies them into each class that uses
 * them. Changing a value therefore means recompiling every user, or old copies keep the old text.
 * Lookups match on content, so a constant can be renamed freely, but changing its text changes
 * what any matching code finds.
 */
package com.telbenex.base.beautify;

public class BeautifyConstants {
	public static final String REFERRER = "beautify_referrer";
	public static final String RETENTION_CLICK = "retentionclick";
	public static final String RETENTION_SHOW = "retentionshow";
	public static final String CODE = "code";
	public static final String RESULT = "result";
	public static final String CONTEXT = "context";
	public static final String VALUE_KEY = "value";
	/**
	 * Holds the same text as VALUE_KEY, so the two are interchangeable as map keys.
	 */
	public static final String VALUE_KEY_ALT = "value";
	public static final String CLASS_KEY = "class";
	public static final String URL = "url";
	public static final String SHOW_LINE = "showline";
	public static final String THEME_SET = "beautify_theme_set";
	public static final String THEME_DETAIL = "beautify_theme_detail";
	public static final String THEME_ID = "themeid";
	public static final String SOURCE = "source";
	public static final String THEME_SOURCE = "beautify_theme_source";
	public static final String PLACE = "place";
	public static final String CLICK = "click";
	public static final String SHOW_CASE = "showcase";
	public static final String INLET = "inlet";
	public static final String IS_SHOW = "isshow";
	public static final String IS_CLICK = "isclick";
	public static final String STATUS = "status";
	/**
	 * The text is the short form clktime, not the spelled-out name, and the same is true of
	 * several other constants here.
	 */
	public static final String CLICK_TIME = "clktime";
	public static final String LOAD_TIME = "loadtime";
	public static final String IN_TIME = "intime";
	public static final String BIG_THEME = "bigtheme";
	public static final String WINDOW_SHOW = "windowshow";
	public static final String ACTION = "action";
	public static final String FIRST_CLICK = "firstclick";
	public static final String SECOND_CLICK = "secondclick";
	public static final String THEME_OPEN = "beautify_theme_open";
	public static final String THEME_BACK_CLICK = "beautify_theme_back_click";
	public static final String THEME_RESULT = "beautify_theme_result";
	public static final String THEME_RESULT_LINE = "beautify_theme_result_line";
	public static final String THEMEAPK_RESULT_POPUPS = "beautify_themeapk_result_popups";
	public static final String THEME_SHOW_RESULT = "beautify_theme_showresult";
	public static final String SHOW_RESULT = "showresult";
	/**
	 * The values in this group mix upper and lower case, so any case-sensitive comparison must use
	 * them exactly.
	 */
	public static final String AD_SDK_LOAD_AD = "beautify_theme_adSDK_LoadAD";
	public static final String AD_SDK_RETURN_AD = "beautify_theme_adSDK_ReturnAD";
	public static final String AD_SDK_SHOW_AD = "beautify_theme_adSDK_showAD";
	public static final String AD_SDK_CLICK_AD = "beautify_theme_adSDK_clickAD";
	public static final String CM_INSTALLED = "cminstalled";
	public static final String CML_INSTALLED = "cmlinstalled";
	public static final String LOCKER_INSTALLED = "lockerinstalled";
	public static final String HD_INSTALLED = "hdinstalled";
	public static final String BEAUTIFY_PRIVACY = "beautify_privacy";
	public static final String PRIVACY_REQUEST = "beautify_privacyrequest";
	
	/**
	 * Each VALUE_n holds the decimal text of its own number n, not an int.
	 */
	public static final String VALUE_0 = "0";
	public static final String VALUE_1 = "1";
	public static final String VALUE_2 = "2";
	public static final String VALUE_3 = "3";
	public static final String VALUE_4 = "4";
	public static final String VALUE_5 = "5";
	public static final String VALUE_6 = "6";
	public static final String VALUE_7 = "7";
	public static final String VALUE_8 = "8";
	public static final String VALUE_9 = "9";
	public static final String VALUE_10 = "10";
	public static final String VALUE_11 = "11";
	public static final String VALUE_12 = "12";
	public static final String VALUE_13 = "13";
	public static final String VALUE_14 = "14";
	public static final String VALUE_15 = "15";
	public static final String VALUE_16 = "16";
	public static final String VALUE_17 = "17";
	public static final String VALUE_18 = "18";
	/**
	 * The run goes from 18 to 22 with no constants for 19 to 21, and after 32 it goes to 40.
	 */
	public static final String VALUE_22 = "22";
	public static final String VALUE_23 = "23";
	public static final String VALUE_24 = "24";
	public static final String VALUE_25 = "25";
	public static final String VALUE_26 = "26";
	public static final String VALUE_27 = "27";
	public static final String VALUE_28 = "28";
	public static final String VALUE_29 = "29";
	public static final String VALUE_30 = "30";
	public static final String VALUE_31 = "31";
	public static final String VALUE_32 = "32";
	public static final String VALUE_40 = "40";
}
