/*
 * Wraps a particle emitter as an effect node and lets it be configured in two ways: from a string
 * map through applyMap, or from script commands through executeCommand. Both paths turn raw values
 * into typed ones and pass them to the same public setters. Each setter forwards one value to the
 * emitter. The emitter is built in the constructor, handed to the superclass, then read back from
 * the inherited view field. applyMap ends with a commit on the emitter, while executeCommand
 * always hands the command on to the superclass afterwards. redraw and reset run the superclass
 * step first and then the emitter's own step.
 */
package com.zendetor.config;

import android.graphics.Color;

import java.util.Map;

import com.cmcm.gl.engine.color.GLColor;
import com.render.scene.node.EffectHost;
import com.render.scene.node.particle.emitter.core.ParticleEmitter;
import theme_engine.script.CommandParser.ParameterObject;

/**
*粒子配置类
 */
public class ParticleConfig extends EffectNode {

	/**
	 * Typed alias of the inherited view, assigned once in the constructor. Every setter and
	 * control method below goes through it, so it must refer to the same object that redraw calls
	 * dispatchDraw on.
	 */
	private final ParticleEmitter	emitter;
	/**
	 * Keys looked up in the properties map by applyMap. Each value arrives as a string and is
	 * parsed into the setter's type: int, float, boolean, a color or a raw string.
	 */
	public static final String TYPE = "type";
	public static final String PARTICLES_MAX = "particlesMax";
	public static final String GENERATOR_INTERVAL = "generatorInterval";
	public static final String GENERATOR_PERCENTAGE_PER_FRAME = "generatorPercentagePerFrame";
	public static final String PARTICLE_LIFESPAN = "particleLifespan";
	public static final String PARTICLE_LIFE_VARIANCE = "particleLifeVariance";
	public static final String PARTICLE_START_POSITION_X_MIN = "particleStartPositionXMin";
	public static final String PARTICLE_START_POSITION_X_MAX = "particleStartPositionXMax";
	public static final String PARTICLE_START_POSITION_Y_MIN = "particleStartPositionYMin";
	public static final String PARTICLE_START_POSITION_Y_MAX = "particleStartPositionYMax";
	public static final String PARTICLE_START_POSITION_Z_MIN = "particleStartPositionZMin";
	public static final String PARTICLE_START_POSITION_Z_MAX = "particleStartPositionZMax";
	public static final String PARTICLE_START_SPEED_X_MIN = "particleStartSpeedXMin";
	public static final String PARTICLE_START_SPEED_X_MAX = "particleStartSpeedXMax";
	public static final String PARTICLE_START_SPEED_Y_MIN = "particleStartSpeedYMin";
	public static final String PARTICLE_START_SPEED_Y_MAX = "particleStartSpeedYMax";
	public static final String PARTICLE_START_SPEED_Z_MIN = "particleStartSpeedZMin";
	public static final String PARTICLE_START_SPEED_Z_MAX = "particleStartSpeedZMax";
	public static final String PARTICLE_START_ROTATION_MIN = "particleStartRotationMin";
	public static final String PARTICLE_START_ROTATION_MAX = "particleStartRotationMax";
	public static final String PARTICLE_FADING_IN_ANIMATION_TIME = "particleFadingInAnimationTime";
	public static final String PARTICLE_FADING_OUT_ANIMATION_TIME = "particleFadingOutAnimationTime";
	public static final String PARTICLE_WIDTH = "particleWidth";
	public static final String PARTICLE_WIDTH_VARIANCE = "particleWidthVariance";
	public static final String PARTICLE_HEIGHT = "particleHeight";
	public static final String PARTICLE_HEIGHT_VARIANCE = "particleHeightVariance";
	/**
	 * Both boolean keys go through Boolean.parseBoolean, so only the text true, in any letter
	 * case, switches them on.
	 */
	public static final String IS_PARTICLE_SQUARE_SIZE = "isParticleSquareSize";
	public static final String IS_PARTICLE_CROSS_FLIP = "isParticleCrossFlip";
	public static final String PARTICLE_START_SIZE_SCALE = "particleStartSizeScale";
	public static final String PARTICLE_START_SIZE_SCALE_VARIANCE = "particleStartSizeScaleVariance";
	public static final String PARTICLE_END_SIZE_SCALE = "particleEndSizeScale";
	public static final String PARTICLE_END_SIZE_SCALE_VARIANCE = "particleEndSizeScaleVariance";
	public static final String PARTICLE_GRAVITY_X = "particleGravityX";
	public static final String PARTICLE_GRAVITY_Y = "particleGravityY";
	public static final String PARTICLE_GRAVITY_Z = "particleGravityZ";
	public static final String PARTICLE_FLOATING_SPEED_X = "particleFloatingSpeedX";
	public static final String PARTICLE_FLOATING_SPEED_X_VARIANCE = "particleFloatingSpeedXVariance";
	public static final String PARTICLE_FLOATING_SPEED_Y = "particleFloatingSpeedY";
	public static final String PARTICLE_FLOATING_SPEED_Y_VARIANCE = "particleFloatingSpeedYVariance";
	/**
	 * The color keys hold text for Color.parseColor, such as #FF8800, rather than a number.
	 */
	public static final String PARTICLE_START_COLOR = "particleStartColor";
	public static final String PARTICLE_END_COLOR = "particleEndColor";
	public static final String PARTICLE_START_ALPHA_MIN = "particleStartAlphaMin";
	public static final String PARTICLE_START_ALPHA_MAX = "particleStartAlphaMax";
	/**
	 * The particleType value is the only one passed on as a raw string, with no parsing.
	 */
	public static final String PARTICLE_TYPE = "particleType";
	/**
	 * This key feeds setEmitterParticleCount, so here the key name and the setter name differ.
	 */
	public static final String EMITTER_COUNT = "emitterCount";

	/**
	 * The emitter is created from resPath and resId before super runs, so the superclass receives
	 * the node that this class configures.
	 */
	public ParticleConfig(EffectHost host, String resPath, int resId) {
		super(host,new ParticleEmitter(resPath, resId));
		// The cast works only if the superclass stores the node it was given in view; any other
		// object there would throw ClassCastException.
		this.emitter = (ParticleEmitter)view;
	}
	
	/**
	 * Command names matched by executeCommand. They follow the setter method names, not the map
	 * keys: for example setMaxParticles against particlesMax, and setEmitterParticleCount against
	 * emitterCount.
	 */
	public static final String SET_PARTICLES_MAX = "setMaxParticles";
	public static final String SET_GENERATOR_INTERVAL = "setGeneratorInterval";
	public static final String SET_GENERATOR_PERCENTAGE_PER_FRAME = "setGeneratorPercentagePerFrame";
	public static final String SET_PARTICLE_LIFESPAN = "setParticleLifespan";
	public static final String SET_PARTICLE_LIFE_VARIANCE = "setParticleLifeVariance";
	public static final String SET_PARTICLE_START_POSITION_X_MIN = "setParticleStartPositionXMin";
	public static final String SET_PARTICLE_START_POSITION_X_MAX = "setParticleStartPositionXMax";
	public static final String SET_PARTICLE_START_POSITION_Y_MIN = "setParticleStartPositionYMin";
	public static final String SET_PARTICLE_START_POSITION_Y_MAX = "setParticleStartPositionYMax";
	public static final String SET_PARTICLE_START_POSITION_Z_MIN = "setParticleStartPositionZMin";
	public static final String SET_PARTICLE_START_POSITION_Z_MAX = "setParticleStartPositionZMax";
	public static final String SET_PARTICLE_START_SPEED_X_MIN = "setParticleStartSpeedXMin";
	public static final String SET_PARTICLE_START_SPEED_X_MAX = "setParticleStartSpeedXMax";
	public static final String SET_PARTICLE_START_SPEED_Y_MIN = "setParticleStartSpeedYMin";
	public static final String SET_PARTICLE_START_SPEED_Y_MAX = "setParticleStartSpeedYMax";
	public static final String SET_PARTICLE_START_SPEED_Z_MIN = "setParticleStartSpeedZMin";
	public static final String SET_PARTICLE_START_SPEED_Z_MAX = "setParticleStartSpeedZMax";
	public static final String SET_PARTICLE_START_ROTATION_MIN = "setParticleStartRotationMin";
	public static final String SET_PARTICLE_START_ROTATION_MAX = "setParticleStartRotationMax";
	public static final String SET_PARTICLE_FADING_IN_ANIMATION_TIME = "setParticleFadingInAnimationTime";
	public static final String SET_PARTICLE_FADING_OUT_ANIMATION_TIME = "setParticleFadingOutAnimationTime";
	public static final String SET_PARTICLE_WIDTH = "setParticleWidth";
	public static final String SET_PARTICLE_WIDTH_VARIANCE = "setParticleWidthVariance";
	public static final String SET_PARTICLE_HEIGHT = "setParticleHeight";
	public static final String SET_PARTICLE_HEIGHT_VARIANCE = "setParticleHeightVariance";
	public static final String SET_IS_PARTICLE_SQUARE_SIZE = "setIsParticleSquareSize";
	public static final String SET_IS_PARTICLE_CROSS_FLIP = "setIsParticleCrossFlip";
	public static final String SET_PARTICLE_START_SIZE_SCALE = "setParticleStartSizeScale";
	public static final String SET_PARTICLE_START_SIZE_SCALE_VARIANCE = "setParticleStartSizeScaleVariance";
	public static final String SET_PARTICLE_END_SIZE_SCALE = "setParticleEndSizeScale";
	public static final String SET_PARTICLE_END_SIZE_SCALE_VARIANCE = "setParticleEndSizeScaleVariance";
	public static final String SET_PARTICLE_GRAVITY_X = "setParticleGravityX";
	public static final String SET_PARTICLE_GRAVITY_Y = "setParticleGravityY";
	public static final String SET_PARTICLE_GRAVITY_Z = "setParticleGravityZ";
	public static final String SET_PARTICLE_FLOATING_SPEED_X = "setParticleFloatingSpeedX";
	public static final String SET_PARTICLE_FLOATING_SPEED_X_VARIANCE = "setParticleFloatingSpeedXVariance";
	public static final String SET_PARTICLE_FLOATING_SPEED_Y = "setParticleFloatingSpeedY";
	public static final String SET_PARTICLE_FLOATING_SPEED_Y_VARIANCE = "setParticleFloatingSpeedYVariance";
	public static final String SET_PARTICLE_START_COLOR = "setParticleStartColor";
	public static final String SET_PARTICLE_END_COLOR = "setParticleEndColor";
	public static final String SET_PARTICLE_START_ALPHA_MIN = "setParticleStartAlphaMin";
	public static final String SET_PARTICLE_START_ALPHA_MAX = "setParticleStartAlphaMax";
	public static final String SET_PARTICLE_TYPE = "setParticleType";
	public static final String SET_EMITTER_PARTICLE_COUNT = "setEmitterParticleCount";
	
	/**
	 * applyMap reads no key for the angular-speed settings, so within this class they are set
	 * through executeCommand or by direct calls.
	 */
	public static final String SET_PARTICLE_ABS_ANGULAR_SPEED_X = "setParticleAbsAngularSpeedX";
	public static final String SET_PARTICLE_ABS_ANGULAR_SPEED_Y = "setParticleAbsAngularSpeedY";
	public static final String SET_PARTICLE_ABS_ANGULAR_SPEED_Z = "setParticleAbsAngularSpeedZ";
	
	public static final String SET_PARTICLE_ABS_ANGULAR_SPEED_X_VARIANCE = "setParticleAbsAngularSpeedXVariance";
	public static final String SET_PARTICLE_ABS_ANGULAR_SPEED_Y_VARIANCE = "setParticleAbsAngularSpeedYVariance";
	public static final String SET_PARTICLE_ABS_ANGULAR_SPEED_Z_VARIANCE = "setParticleAbsAngularSpeedZVariance";
	
	/**
	 * Like the angular speeds, this flag and the double-side flag below have no map key and come
	 * only through commands or direct calls.
	 */
	public static final String SET_IS_PARTICLE_DISAPPEARED_IF_OUTOF_SCREEN = "setIsParticleDisappearedIfOutofScreen";
	
	public static final String SET_IS_TEXTURE_DOUBLE_SIDE = "setIsTextureDoubleSide";
	
	/**
	 * Control commands rather than settings. START_EMITTER reads two float params as a point,
	 * START_BOOSTING reads none, and KILL_ALL_PARTICLE_ITEMS reads one boolean.
	 */
	public static final String START_EMITTER = "startEmitter";
	public static final String START_BOOSTING = "startBoosting";
	public static final String KILL_ALL_PARTICLE_ITEMS = "killAllParticleItems";

    /**
     * Each setter forwards its value unchanged; none of them checks range or min/max order, so a
     * min above its max reaches the emitter as given.
     */
    public void setMaxParticles(int value) {
        emitter.setMaxParticles(value);
    }

    /**
     * An int setter. executeCommand truncates its float param, so a script value of 16.9 arrives
     * here as 16.
     */
    public void setGeneratorInterval(int value) {
        emitter.setGeneratorInterval(value);
    }

    /**
     * Takes a float, so fractional values pass through intact, both from the map and from
     * commands.
     */
    public void setGeneratorPercentagePerFrame(float value) {
        emitter.setGeneratorPercentagePerFrame(value);
    }

    public void setParticleLifespan(int value) {
        emitter.setParticleLifespan(value);
    }

    public void setParticleLifeVariance(float value) {
        emitter.setParticleLifeVariance(value);
    }

    /**
     * Start position bounds are set one at a time. startEmitter later overwrites both the X and Y
     * pairs, so X and Y values set here last only until that call.
     */
    public void setParticleStartPositionXMin(float value) {
        emitter.setParticleStartPositionXMin(value);
    }

    public void setParticleStartPositionXMax(float value) {
        emitter.setParticleStartPositionXMax(value);
    }

    public void setParticleStartPositionYMin(float value) {
        emitter.setParticleStartPositionYMin(value);
    }

    public void setParticleStartPositionYMax(float value) {
        emitter.setParticleStartPositionYMax(value);
    }

    /**
     * startEmitter does not touch the Z bounds, so whatever is set here stays in force after the
     * emitter starts.
     */
    public void setParticleStartPositionZMin(float value) {
        emitter.setParticleStartPositionZMin(value);
    }

    public void setParticleStartPositionZMax(float value) {
        emitter.setParticleStartPositionZMax(value);
    }

    public void setParticleStartSpeedXMin(float value) {
        emitter.setParticleStartSpeedXMin(value);
    }

    public void setParticleStartSpeedXMax(float value) {
        emitter.setParticleStartSpeedXMax(value);
    }

    public void setParticleStartSpeedYMin(float value) {
        emitter.setParticleStartSpeedYMin(value);
    }

    public void setParticleStartSpeedYMax(float value) {
        emitter.setParticleStartSpeedYMax(value);
    }

    public void setParticleStartSpeedZMin(float value) {
        emitter.setParticleStartSpeedZMin(value);
    }

    public void setParticleStartSpeedZMax(float value) {
        emitter.setParticleStartSpeedZMax(value);
    }

    public void setParticleStartRotationMin(float value) {
        emitter.setParticleStartRotationMin(value);
    }

    public void setParticleStartRotationMax(float value) {
        emitter.setParticleStartRotationMax(value);
    }

    /**
     * Fade times are ints. A command value is truncated from its float, and a map value must be
     * written without a decimal point.
     */
    public void setParticleFadingInAnimationTime(int value) {
        emitter.setParticleFadingInAnimationTime(value);
    }

    public void setParticleFadingOutAnimationTime(int value) {
        emitter.setParticleFadingOutAnimationTime(value);
    }

    public void setParticleWidth(float value) {
        emitter.setParticleWidth(value);
    }

    public void setParticleWidthVariance(float value) {
        emitter.setParticleWidthVariance(value);
    }

    public void setParticleHeight(float value) {
        emitter.setParticleHeight(value);
    }

    public void setParticleHeightVariance(float value) {
        emitter.setParticleHeightVariance(value);
    }

    /**
     * From applyMap this receives false for any text other than true in some letter case, so 1 or
     * yes turn it off.
     */
    public void setIsParticleSquareSize(boolean value) {
        emitter.setIsParticleSquareSize(value);
    }

    public void setIsParticleCrossFlip(boolean value) {
        emitter.setIsParticleCrossFlip(value);
    }

    public void setParticleStartSizeScale(float value) {
        emitter.setParticleStartSizeScale(value);
    }

    public void setParticleStartSizeScaleVariance(float value) {
        emitter.setParticleStartSizeScaleVariance(value);
    }

    public void setParticleEndSizeScale(float value) {
        emitter.setParticleEndSizeScale(value);
    }

    public void setParticleEndSizeScaleVariance(float value) {
        emitter.setParticleEndSizeScaleVariance(value);
    }

    public void setParticleGravityX(float value) {
        emitter.setParticleGravityX(value);
    }

    public void setParticleGravityY(float value) {
        emitter.setParticleGravityY(value);
    }

    public void setParticleGravityZ(float value) {
        emitter.setParticleGravityZ(value);
    }

    public void setParticleFloatingSpeedX(float value) {
        emitter.setParticleFloatingSpeedX(value);
    }

    public void setParticleFloatingSpeedXVariance(float value) {
        emitter.setParticleFloatingSpeedXVariance(value);
    }

    public void setParticleFloatingSpeedY(float value) {
        emitter.setParticleFloatingSpeedY(value);
    }

    public void setParticleFloatingSpeedYVariance(float value) {
        emitter.setParticleFloatingSpeedYVariance(value);
    }

    /**
     * Receives a GLColor built from an Android color int. Both callers parse text with
     * Color.parseColor, which throws IllegalArgumentException on text it cannot read; in that case
     * this setter is never reached.
     */
    public void setParticleStartColor(GLColor color) {
        emitter.setParticleStartColor(color);
    }

    public void setParticleEndColor(GLColor color) {
        emitter.setParticleEndColor(color);
    }

    /**
     * The type string is forwarded as given. An empty string, or null from a map key present with
     * a null value, reaches the emitter unchanged.
     */
    public void setParticleType(String type) {
        emitter.setParticleType(type);
    }

    /**
     * Reached through the emitterCount map key or the setEmitterParticleCount command. Command
     * floats are truncated to int first.
     */
    public void setEmitterParticleCount(int value) {
        emitter.setEmitterParticleCount(value);
    }

    /**
     * The angular-speed setters forward floats directly, and executeCommand passes mFValue without
     * a cast.
     */
    public void setParticleAbsAngularSpeedX(float value) {
        emitter.setParticleAbsAngularSpeedX(value);
    }

    public void setParticleAbsAngularSpeedY(float value) {
        emitter.setParticleAbsAngularSpeedY(value);
    }

    public void setParticleAbsAngularSpeedZ(float value) {
        emitter.setParticleAbsAngularSpeedZ(value);
    }

    public void setParticleAbsAngularSpeedXVariance(float value) {
        emitter.setParticleAbsAngularSpeedXVariance(value);
    }

    public void setParticleAbsAngularSpeedYVariance(float value) {
        emitter.setParticleAbsAngularSpeedYVariance(value);
    }

    public void setParticleAbsAngularSpeedZVariance(float value) {
        emitter.setParticleAbsAngularSpeedZVariance(value);
    }

    /**
     * Set through the setIsParticleDisappearedIfOutofScreen command from its boolean param;
     * applyMap never calls it.
     */
    public void setIsParticleDisappearedIfOutofScreen(boolean value) {
        emitter.setIsParticleDisappearedIfOutofScreen(value);
    }

    public void setIsTextureDoubleSide(boolean value) {
        emitter.setIsTextureDoubleSide(value);
    }

    /**
     * Alpha bounds are ints, so a command value of 127.8 arrives as 127, and a map value must be
     * an integer string.
     */
    public void setParticleStartAlphaMin(int value) {
        emitter.setParticleStartAlphaMin(value);
    }

    public void setParticleStartAlphaMax(int value) {
        emitter.setParticleStartAlphaMax(value);
    }

    /**
     * applyMap calls this once, after all present keys have been applied. None of the setters
     * calls it themselves, and executeCommand does not call it.
     */
    public void commit() {
        emitter.commit();
    }

    // Pins the start position to the point (x, y) and starts emitting.
    public void startEmitter(float x, float y) {
        // The calls go straight to the emitter rather than through the wrappers. With min equal to
        // max, startEmitter(120, 40) leaves X in [120, 120] and Y in [40, 40].
        emitter.setParticleStartPositionXMin(x);
        emitter.setParticleStartPositionXMax(x);
        emitter.setParticleStartPositionYMin(y);
        emitter.setParticleStartPositionYMax(y);
        // The emitter is started only after all four bounds are set, so it starts with the new
        // point already in place.
        emitter.startEmitter();
    }

    /**
     * Only forwards the call. The START_BOOSTING command reaches it without reading any params.
     */
    public void startBoosting() {
        emitter.startBoosting();
    }

    /**
     * The flag is passed through unchanged; executeCommand reads it from params[0].mBValue.
     */
    public void killAllParticleItems(boolean immediately) {
        emitter.killAllParticleItems(immediately);
    }

    /**
     * Applies each recognised key in properties to config and returns the result. A null config
     * returns null. A null map returns config untouched, without a commit. Present keys are
     * applied in the order of the checks below, and unknown keys are ignored here.
     */
    public static ParticleConfig applyMap(Map<String, String> properties, ParticleConfig config) {
		if(config == null ){
			return null;
		}
		// The early return skips both applyProperties and commit, so a null map leaves the emitter
		// exactly as it was.
		if(properties == null){
			return config;
		}
		// Generic properties are applied first by EffectNode.applyProperties. Its result replaces
		// config, and the cast throws ClassCastException unless that result is a ParticleConfig.
		config = (ParticleConfig) EffectNode.applyProperties(properties,config);
		// The end color is applied before the other particle keys. Color.parseColor accepts forms
		// such as #FF8800 or #80FF8800. On a parse failure the remaining keys and the commit are
		// skipped, while the keys already handled stay applied.
		if(properties.containsKey(PARTICLE_END_COLOR)) {	
			config.setParticleEndColor(new GLColor(Color.parseColor(properties.get(PARTICLE_END_COLOR))));
		}
		// Integer.parseInt rejects text such as 2.5 or  3 (with a leading space), as well as a
		// null value, by throwing NumberFormatException. This stops applyMap part-way through,
		// before commit.
		if(properties.containsKey(PARTICLES_MAX)) {
			config.setMaxParticles(Integer.parseInt(properties.get(PARTICLES_MAX)));
		}
		if(properties.containsKey(GENERATOR_INTERVAL)) {
			config.setGeneratorInterval(Integer.parseInt(properties.get(GENERATOR_INTERVAL)));
		}
		if(properties.containsKey(GENERATOR_PERCENTAGE_PER_FRAME)) {
			// Float.parseFloat accepts 0.5, 5 or 1e-2 and ignores surrounding whitespace. A null
			// value makes it throw NullPointerException.
			config.setGeneratorPercentagePerFrame(Float.parseFloat(properties.get(GENERATOR_PERCENTAGE_PER_FRAME)));
		}
		if(properties.containsKey(PARTICLE_LIFESPAN)) {
			config.setParticleLifespan(Integer.parseInt(properties.get(PARTICLE_LIFESPAN)));
		}
		if(properties.containsKey(PARTICLE_LIFE_VARIANCE)) {
			config.setParticleLifeVariance(Float.parseFloat(properties.get(PARTICLE_LIFE_VARIANCE)));
		}
		// Min and max are separate keys, so a map that holds only the min key changes only that
		// bound and keeps the emitter's current max.
		if(properties.containsKey(PARTICLE_START_POSITION_X_MIN)) {	
			config.setParticleStartPositionXMin(Float.parseFloat(properties.get(PARTICLE_START_POSITION_X_MIN)));
		}
		if(properties.containsKey(PARTICLE_START_POSITION_X_MAX)) {
			config.setParticleStartPositionXMax(Float.parseFloat(properties.get(PARTICLE_START_POSITION_X_MAX)));
		}
		if(properties.containsKey(PARTICLE_START_POSITION_Y_MIN)) {
			config.setParticleStartPositionYMin(Float.parseFloat(properties.get(PARTICLE_START_POSITION_Y_MIN)));
		}
		if(properties.containsKey(PARTICLE_START_POSITION_Y_MAX)) {
			config.setParticleStartPositionYMax(Float.parseFloat(properties.get(PARTICLE_START_POSITION_Y_MAX)));
		}
		if(properties.containsKey(PARTICLE_START_POSITION_Z_MIN)) {	
			config.setParticleStartPositionZMin(Float.parseFloat(properties.get(PARTICLE_START_POSITION_Z_MIN)));
		}
		if(properties.containsKey(PARTICLE_START_POSITION_Z_MAX)) {
			config.setParticleStartPositionZMax(Float.parseFloat(properties.get(PARTICLE_START_POSITION_Z_MAX)));
		}
		if(properties.containsKey(PARTICLE_START_SPEED_X_MIN)) {	
			config.setParticleStartSpeedXMin(Float.parseFloat(properties.get(PARTICLE_START_SPEED_X_MIN)));
		}
		if(properties.containsKey(PARTICLE_START_SPEED_X_MAX)) {
			config.setParticleStartSpeedXMax(Float.parseFloat(properties.get(PARTICLE_START_SPEED_X_MAX)));
		}
		if(properties.containsKey(PARTICLE_START_SPEED_Y_MIN)) {	
			config.setParticleStartSpeedYMin(Float.parseFloat(properties.get(PARTICLE_START_SPEED_Y_MIN)));
		}
		if(properties.containsKey(PARTICLE_START_SPEED_Y_MAX)) {
			config.setParticleStartSpeedYMax(Float.parseFloat(properties.get(PARTICLE_START_SPEED_Y_MAX)));
		}
		if(properties.containsKey(PARTICLE_START_SPEED_Z_MIN)) {	
			config.setParticleStartSpeedZMin(Float.parseFloat(properties.get(PARTICLE_START_SPEED_Z_MIN)));
		}
		if(properties.containsKey(PARTICLE_START_SPEED_Z_MAX)) {
			config.setParticleStartSpeedZMax(Float.parseFloat(properties.get(PARTICLE_START_SPEED_Z_MAX)));
		}
		if(properties.containsKey(PARTICLE_START_ROTATION_MIN)) {	
			config.setParticleStartRotationMin(Float.parseFloat(properties.get(PARTICLE_START_ROTATION_MIN)));
		}
		if(properties.containsKey(PARTICLE_START_ROTATION_MAX)) {
			config.setParticleStartRotationMax(Float.parseFloat(properties.get(PARTICLE_START_ROTATION_MAX)));
		}
		if(properties.containsKey(PARTICLE_FADING_IN_ANIMATION_TIME)) {	
			// Fade times use Integer.parseInt, so a value like 300.0 throws even though it is a
			// whole number.
			config.setParticleFadingInAnimationTime(Integer.parseInt(properties.get(PARTICLE_FADING_IN_ANIMATION_TIME)));
		}
		if(properties.containsKey(PARTICLE_FADING_OUT_ANIMATION_TIME)) {
			config.setParticleFadingOutAnimationTime(Integer.parseInt(properties.get(PARTICLE_FADING_OUT_ANIMATION_TIME)));
		}
		if(properties.containsKey(PARTICLE_WIDTH)) {
			config.setParticleWidth(Float.parseFloat(properties.get(PARTICLE_WIDTH)));
		}
		if(properties.containsKey(PARTICLE_WIDTH_VARIANCE)) {
			config.setParticleWidthVariance(Float.parseFloat(properties.get(PARTICLE_WIDTH_VARIANCE)));
		}
		if(properties.containsKey(PARTICLE_HEIGHT)) {
			config.setParticleHeight(Float.parseFloat(properties.get(PARTICLE_HEIGHT)));
		}
		if(properties.containsKey(PARTICLE_HEIGHT_VARIANCE)) {
			config.setParticleHeightVariance(Float.parseFloat(properties.get(PARTICLE_HEIGHT_VARIANCE)));
		}
		if(properties.containsKey(IS_PARTICLE_SQUARE_SIZE)) {
			// Boolean.parseBoolean never throws: an unreadable value or a null value just gives
			// false.
			config.setIsParticleSquareSize(Boolean.parseBoolean(properties.get(IS_PARTICLE_SQUARE_SIZE)));
		}
		if(properties.containsKey(IS_PARTICLE_CROSS_FLIP)) {
			config.setIsParticleCrossFlip(Boolean.parseBoolean(properties.get(IS_PARTICLE_CROSS_FLIP)));
		}
		if(properties.containsKey(PARTICLE_START_SIZE_SCALE)) {
			config.setParticleStartSizeScale(Float.parseFloat(properties.get(PARTICLE_START_SIZE_SCALE)));
		}
		if(properties.containsKey(PARTICLE_START_SIZE_SCALE_VARIANCE)) {
			config.setParticleStartSizeScaleVariance(Float.parseFloat(properties.get(PARTICLE_START_SIZE_SCALE_VARIANCE)));
		}
		if(properties.containsKey(PARTICLE_END_SIZE_SCALE)) {
			config.setParticleEndSizeScale(Float.parseFloat(properties.get(PARTICLE_END_SIZE_SCALE)));
		}
		if(properties.containsKey(PARTICLE_END_SIZE_SCALE_VARIANCE)) {
			config.setParticleEndSizeScaleVariance(Float.parseFloat(properties.get(PARTICLE_END_SIZE_SCALE_VARIANCE)));
		}
		if(properties.containsKey(PARTICLE_GRAVITY_X)) {
			config.setParticleGravityX(Float.parseFloat(properties.get(PARTICLE_GRAVITY_X)));
		}
		if(properties.containsKey(PARTICLE_GRAVITY_Y)) {
			config.setParticleGravityY(Float.parseFloat(properties.get(PARTICLE_GRAVITY_Y)));
		}
		if(properties.containsKey(PARTICLE_GRAVITY_Z)) {
			config.setParticleGravityZ(Float.parseFloat(properties.get(PARTICLE_GRAVITY_Z)));
		}
		if(properties.containsKey(PARTICLE_FLOATING_SPEED_X)) {
			config.setParticleFloatingSpeedX(Float.parseFloat(properties.get(PARTICLE_FLOATING_SPEED_X)));
		}
		if(properties.containsKey(PARTICLE_FLOATING_SPEED_X_VARIANCE)) {
			config.setParticleFloatingSpeedXVariance(Float.parseFloat(properties.get(PARTICLE_FLOATING_SPEED_X_VARIANCE)));
		}
		if(properties.containsKey(PARTICLE_FLOATING_SPEED_Y)) {
			config.setParticleFloatingSpeedY(Float.parseFloat(properties.get(PARTICLE_FLOATING_SPEED_Y)));
		}
		if(properties.containsKey(PARTICLE_FLOATING_SPEED_Y_VARIANCE)) {
			config.setParticleFloatingSpeedYVariance(Float.parseFloat(properties.get(PARTICLE_FLOATING_SPEED_Y_VARIANCE)));
		}
		if(properties.containsKey(PARTICLE_START_COLOR)){
			// The start color is parsed the same way as the end color, and fails the same way on
			// text it cannot read.
			config.setParticleStartColor(new GLColor(Color.parseColor(properties.get(PARTICLE_START_COLOR))));
		}
		if(properties.containsKey(PARTICLE_START_ALPHA_MIN)) {
			// The alpha bounds are parsed as ints, so 0.5 throws NumberFormatException instead of
			// rounding.
			config.setParticleStartAlphaMin(Integer.parseInt(properties.get(PARTICLE_START_ALPHA_MIN)));
		}
		if(properties.containsKey(PARTICLE_START_ALPHA_MAX)) {
			config.setParticleStartAlphaMax(Integer.parseInt(properties.get(PARTICLE_START_ALPHA_MAX)));
		}
		if(properties.containsKey(PARTICLE_TYPE)) {
			// The value is used without parsing, so this key can never throw here.
			config.setParticleType(properties.get(PARTICLE_TYPE));
		}
		if(properties.containsKey(EMITTER_COUNT)) {
			// This key's value is parsed as an int and sets the emitter particle count.
			config.setEmitterParticleCount(Integer.parseInt(properties.get(EMITTER_COUNT)));
		}
		// Reached only if every present key parsed without an exception, and it runs after the
		// last of them.
		config.commit();		
		// Returns the object produced by applyProperties, which is not the argument if that call
		// returned a different instance.
		return config;
	}
		
	/**
	 * Dispatches a script command by exact, case-sensitive name to one setter or control method;
	 * at most one branch runs. Afterwards the command and params always go on to
	 * super.executeCommand, and its result is returned, so the superclass sees handled and
	 * unhandled commands alike. No commit is issued on this path.
	 */
	@Override
	public ParameterObject executeCommand(String command, ParameterObject... params) {
		if (SET_PARTICLE_END_COLOR.equals(command)) {
			// Color commands read text from mSValue and parse it exactly as applyMap does.
			setParticleEndColor(new GLColor(Color.parseColor(params[0].mSValue)));
		} else if (SET_PARTICLES_MAX.equals(command)) {
			// Numbers arrive as floats in mFValue. Int setters get a cast that truncates toward
			// zero, so 12.7 becomes 12 and -0.5 becomes 0.
			setMaxParticles((int)params[0].mFValue);
		} else if (SET_GENERATOR_INTERVAL.equals(command)) {
			setGeneratorInterval((int)params[0].mFValue);
		}else if (SET_GENERATOR_PERCENTAGE_PER_FRAME.equals(command)) {
			// Float settings receive mFValue as is, with no truncation.
			setGeneratorPercentagePerFrame(params[0].mFValue);
		}else if (SET_PARTICLE_LIFESPAN.equals(command)) {
			setParticleLifespan((int)params[0].mFValue);
		}else if (SET_PARTICLE_LIFE_VARIANCE.equals(command)) {
			setParticleLifeVariance(params[0].mFValue);
		}else if (SET_PARTICLE_START_POSITION_X_MIN.equals(command)) {
			setParticleStartPositionXMin(params[0].mFValue);
		}else if (SET_PARTICLE_START_POSITION_X_MAX.equals(command)) {
			setParticleStartPositionXMax(params[0].mFValue);
		}else if (SET_PARTICLE_START_POSITION_Y_MIN.equals(command)) {
			setParticleStartPositionYMin(params[0].mFValue);
		}else if (SET_PARTICLE_START_POSITION_Y_MAX.equals(command)) {
			setParticleStartPositionYMax(params[0].mFValue);
		}else if (SET_PARTICLE_START_POSITION_Z_MIN.equals(command)) {
			setParticleStartPositionZMin(params[0].mFValue);
		}else if (SET_PARTICLE_START_POSITION_Z_MAX.equals(command)) {
			setParticleStartPositionZMax(params[0].mFValue);
		}else if (SET_PARTICLE_START_SPEED_X_MIN.equals(command)) {
			setParticleStartSpeedXMin(params[0].mFValue);
		}else if (SET_PARTICLE_START_SPEED_X_MAX.equals(command)) {
			setParticleStartSpeedXMax(params[0].mFValue);
		}else if (SET_PARTICLE_START_SPEED_Y_MIN.equals(command)) {
			setParticleStartSpeedYMin(params[0].mFValue);
		}else if (SET_PARTICLE_START_SPEED_Y_MAX.equals(command)) {
			setParticleStartSpeedYMax(params[0].mFValue);
		}else if (SET_PARTICLE_START_SPEED_Z_MIN.equals(command)) {
			setParticleStartSpeedZMin(params[0].mFValue);
		}else if (SET_PARTICLE_START_SPEED_Z_MAX.equals(command)) {
			setParticleStartSpeedZMax(params[0].mFValue);
		}else if (SET_PARTICLE_START_ROTATION_MIN.equals(command)) {
			setParticleStartRotationMin(params[0].mFValue);
		}else if (SET_PARTICLE_START_ROTATION_MAX.equals(command)) {
			setParticleStartRotationMax(params[0].mFValue);
		}else if (SET_PARTICLE_FADING_IN_ANIMATION_TIME.equals(command)) {
			setParticleFadingInAnimationTime((int)params[0].mFValue);
		}else if (SET_PARTICLE_FADING_OUT_ANIMATION_TIME.equals(command)) {
			setParticleFadingOutAnimationTime((int)params[0].mFValue);
		}else if (SET_PARTICLE_WIDTH.equals(command)) {
			setParticleWidth(params[0].mFValue);
		}else if (SET_PARTICLE_WIDTH_VARIANCE.equals(command)) {
			setParticleWidthVariance(params[0].mFValue);
		}else if (SET_PARTICLE_HEIGHT.equals(command)) {
			setParticleHeight(params[0].mFValue);
		}else if (SET_PARTICLE_HEIGHT_VARIANCE.equals(command)) {
			setParticleHeightVariance(params[0].mFValue);
		}else if (SET_IS_PARTICLE_SQUARE_SIZE.equals(command)) {
			// Boolean commands read mBValue rather than parsing text.
			setIsParticleSquareSize(params[0].mBValue);
		}else if (SET_IS_PARTICLE_CROSS_FLIP.equals(command)) {
			setIsParticleCrossFlip(params[0].mBValue);
		}else if (SET_PARTICLE_START_SIZE_SCALE.equals(command)) {
			setParticleStartSizeScale(params[0].mFValue);
		}else if (SET_PARTICLE_START_SIZE_SCALE_VARIANCE.equals(command)) {
			setParticleStartSizeScaleVariance(params[0].mFValue);
		}else if (SET_PARTICLE_END_SIZE_SCALE.equals(command)) {
			setParticleEndSizeScale(params[0].mFValue);
		}else if (SET_PARTICLE_END_SIZE_SCALE_VARIANCE.equals(command)) {
			setParticleEndSizeScaleVariance(params[0].mFValue);
		}else if (SET_PARTICLE_GRAVITY_X.equals(command)) {
			setParticleGravityX(params[0].mFValue);
		}else if (SET_PARTICLE_GRAVITY_Y.equals(command)) {
			setParticleGravityY(params[0].mFValue);
		}else if (SET_PARTICLE_GRAVITY_Z.equals(command)) {
			setParticleGravityZ(params[0].mFValue);
		}else if (SET_PARTICLE_FLOATING_SPEED_X.equals(command)) {
			setParticleFloatingSpeedX(params[0].mFValue);
		}else if (SET_PARTICLE_FLOATING_SPEED_X_VARIANCE.equals(command)) {
			setParticleFloatingSpeedXVariance(params[0].mFValue);
		}else if (SET_PARTICLE_FLOATING_SPEED_Y.equals(command)) {
			setParticleFloatingSpeedY(params[0].mFValue);
		}else if (SET_PARTICLE_FLOATING_SPEED_Y_VARIANCE.equals(command)) {
			setParticleFloatingSpeedYVariance(params[0].mFValue);
		}else if (SET_PARTICLE_START_COLOR.equals(command)) {
			setParticleStartColor(new GLColor(Color.parseColor(params[0].mSValue)));
		}else if (SET_PARTICLE_TYPE.equals(command)) {
			// The type string is taken from mSValue and forwarded without any conversion.
			setParticleType(params[0].mSValue);
		}else if(START_EMITTER.equals(command)){
			// This is the only branch that reads two params: params[0] is x and params[1] is y. A
			// call with fewer than two params throws ArrayIndexOutOfBoundsException.
			startEmitter(params[0].mFValue, params[1].mFValue);
		}else if(START_BOOSTING.equals(command)){
			// The only branch that reads no params, so it also works with an empty params array.
			startBoosting();
		}else if(SET_EMITTER_PARTICLE_COUNT.equals(command)){
			setEmitterParticleCount((int)params[0].mFValue);
		}else if(KILL_ALL_PARTICLE_ITEMS.equals(command)){
			// The boolean decides the argument passed to killAllParticleItems; it is not parsed.
			killAllParticleItems(params[0].mBValue);
		}else if(SET_PARTICLE_ABS_ANGULAR_SPEED_X.equals(command)){
			setParticleAbsAngularSpeedX(params[0].mFValue);
		}else if(SET_PARTICLE_ABS_ANGULAR_SPEED_Y.equals(command)){
			setParticleAbsAngularSpeedY(params[0].mFValue);
		}else if(SET_PARTICLE_ABS_ANGULAR_SPEED_Z.equals(command)){
			setParticleAbsAngularSpeedZ(params[0].mFValue);
		}else if(SET_PARTICLE_ABS_ANGULAR_SPEED_X_VARIANCE.equals(command)){
			setParticleAbsAngularSpeedXVariance(params[0].mFValue);
		}else if(SET_PARTICLE_ABS_ANGULAR_SPEED_Y_VARIANCE.equals(command)){
			setParticleAbsAngularSpeedYVariance(params[0].mFValue);
		}else if(SET_PARTICLE_ABS_ANGULAR_SPEED_Z_VARIANCE.equals(command)){
			setParticleAbsAngularSpeedZVariance(params[0].mFValue);
		}else if(SET_IS_PARTICLE_DISAPPEARED_IF_OUTOF_SCREEN.equals(command)){
			setIsParticleDisappearedIfOutofScreen(params[0].mBValue);
		}else if(SET_IS_TEXTURE_DOUBLE_SIDE.equals(command)){
			setIsTextureDoubleSide(params[0].mBValue);
		}else if(SET_PARTICLE_START_ALPHA_MIN.equals(command)){
			// Alpha commands are truncated like the other int settings, so 200.9 arrives as 200.
			setParticleStartAlphaMin((int)params[0].mFValue);
		}else if(SET_PARTICLE_START_ALPHA_MAX.equals(command)){
			setParticleStartAlphaMax((int)params[0].mFValue);
		}
		// Runs after any matched branch as well as for unknown names, so base-class commands still
		// work on this node.
		return super.executeCommand(command, params);
	}

    /**
     * Runs the superclass redraw first, then draws the emitter through view, which is the same
     * object as emitter.
     */
    @Override
    public void redraw() {
        super.redraw();
        view.dispatchDraw();
    }

    /**
     * The superclass reset runs before the emitter's own reset, so emitter state is cleared last.
     */
    @Override
    public void reset() {
        super.reset();
        emitter.reset();
    }
}
