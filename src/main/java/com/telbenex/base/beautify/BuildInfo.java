/*
 * Version text and a debug flag, both compile-time constants copied into every caller.
 */
package com.telbenex.base.beautify;

public class BuildInfo {

	public static final String VERSION = "0024025";
	public static final boolean DEBUG = false;
}
