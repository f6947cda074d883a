/*
 * String keys that a theme configuration reader matches against. Fields in an interface are
 * implicitly public, static and final, so each is a compile-time constant that can be used in
 * switch cases and is inlined into classes that read it.
 */
package theme_engine;

public interface ConfigKeys {
	/**
	 * Capitalized names such as "Group" or "Particle2D" name kinds of theme elements, and
	 * "RootGroup" is kept separate from "Group".
	 */
	String themeBasicConfig     = "ThemeBasicConfig";
	String app                  = "App";
	String cameraPreview        = "CameraPreview";
	String group                = "Group";
	String icon                 = "Icon";
	String iconText             = "IconText";
	String image                = "Image";
	String imageSwitch    = "ImageSwitch";
	String rootGroup            = "RootGroup";
	String wallpaper            = "Wallpaper";
	String model                = "Model";
	String sphere               = "Sphere";
	String video                = "Video";
	String effect               = "Effect";
	String folder                = "Folder";
    String elementEffectCore     = "ElementEffectCore";
	String particle2D            = "Particle2D";
	String frameImage            = "FrameImage";
	String particleTail          = "ParticleTail";
	String particlePoint         = "ParticlePoint";
	String lightTail             = "LightTail";
	String particleEmitter       = "ParticleEmitter";
	String waterRipple           = "WaterRipple";
	String particleLines         = "ParticleLines";
	String valueInterpolator     = "ValueInterpolator";
	String dValueInterpolator    = "DValueInterpolator";
	String waveInterpolator      = "WaveInterpolator";
	String timer                 = "Timer";
	String globalVar             = "GlobalVar";
	String physicsWorld          = "PhysicsWorld";
	String particleSpiral         = "ParticleSpiral";
	
	String objectAnimatorContainer = "ObjectAnimatorContainer";
	String timingAnimation = "TimingAnimation";
	
	/**
	 * Lowercase keys such as "name", "target" and "type" name attributes, not element kinds.
	 */
	String name                  = "name";
	String targetKey             = "target";
	String type                  = "type";

	/**
	 * Several pairs differ only in letter case, for example "Method" here and "method" two lines
	 * below, so lookups must be case-sensitive to tell them apart.
	 */
	String function              = "Function";
	String method                = "Method";
	String methodKey            = "method";
	String argsType              = "argsType";
	String argsKey               = "args";
	String script                = "Script";
	String command               = "Command";
	String varKey                = "Var";
	String flag                  = "Flag";
	String callFunc              = "CallFunc";
	
	/**
	 * "action" and "judge" are lowercase attribute keys, while "CallMethod" and "Return" are
	 * capitalized.
	 */
	String actionKey             = "action";
	String judgeKey              = "judge";
	String callMethod            = "CallMethod";
	String returnKey             = "Return";

	String value                 = "value";
	String path                  = "Path";
	
	// judge
	String ifKey                 = "IF";
	/**
	 * The branch keywords are all uppercase, and the ELSE and ELSEIF keys are separate entries.
	 */
	String elseIfKey             = "ELSEIF";
	String elseKey               = "ELSE";
	String endIfKey              = "ENDIF";
	
	// model
	String modelKey              = "model";
	/**
	 * "model" and "modelRef" are two distinct keys.
	 */
	String modelRefKey           = "modelRef";
	
	
	String theme                 = "Theme";
	/**
	 * Two debug keys are kept, with and without the "_CN" suffix.
	 */
	String debugModeOn           = "DEBUG_MODE_ON";
	String debugModeOnCn         = "DEBUG_MODE_ON_CN";
	String AllApps               = "AllApps";
	String ExperimentVar         = "ExperimentVar";
	String ParallaxImage         = "ParallaxImage";
	String ExperimentCallMethod  = "ExperimentCallMethod";
	String Text                  = "Text";
	String imageWiper             = "ImageWiper";
	
	
}
