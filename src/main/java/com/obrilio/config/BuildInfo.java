/*
 * Fixed build settings for a debug build, exposed as compile-time constants.
 */
package com.obrilio.config;

public final class BuildInfo {
	public static final String packageName = "com.example.obrilio";
	public static final String versionName = "1.0";
	public static final String buildType = "debug";
	public static final String suffix = "";
	public static final int versionCode = 1;
	/**
	 * Parsing the literal "true" always yields true.
	 */
	public static final boolean debugEnabled = Boolean.parseBoolean("true");
}
