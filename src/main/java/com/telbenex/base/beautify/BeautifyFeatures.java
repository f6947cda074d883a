/*
 * Boolean switches and one default name. As compile-time constants they are copied into callers,
 * and javac may drop code guarded by a false one.
 */
package com.telbenex.base.beautify;

public class BeautifyFeatures {
	
	public static final boolean RECOMMEND_ENABLED = true;
	public static final boolean DEFAULT_THEME_ENABLED = true;
	public static final boolean PROMOTION_ENABLED = true;
	public static final boolean FEATURE_ENABLED = true;
	public static final boolean FEATURE_DISABLED = false;
	public static final boolean EXPERIMENT_DISABLED = false;
	
	public static final String DEFAULT_THEME = "themedefault";
}
