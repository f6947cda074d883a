/*
 * Fixed build settings for a release build, exposed as public constants.
 */
package theme3d.gold.butterfly.neon.flower;

/**
 * 包含项目相关信息
 */
public final class FlowerBuildInfo{
	public static final String packageName = "theme3d.gold.butterfly.neon.flower";
	public static final String versionName = "2.0.8";
	public static final String buildType = "release";
    public static final String suffix = "";
	/**
	 * It matches versionName 2.0.8 when read as major, two-digit minor and two-digit patch.
	 */
	public static final int    versionCode = 20008;
	public static final boolean debug = false;
}
