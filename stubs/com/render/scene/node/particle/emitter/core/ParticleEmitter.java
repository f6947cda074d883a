// Stand-in for the launcher's particle renderer: an emitter node that records each setting under
// its name, takes the recorded settings on commit and reports whether it emits; it draws no
// particles.
package com.render.scene.node.particle.emitter.core;

import com.cmcm.gl.engine.c3dengine.node.SceneNode;
import com.cmcm.gl.engine.color.GLColor;

import java.util.HashMap;
import java.util.Map;

public class ParticleEmitter extends SceneNode {
    private final Map<String, Object> settings = new HashMap<String, Object>();
    private Map<String, Object> committed = new HashMap<String, Object>();
    private int commitCount;
    private boolean emitting;
    private boolean boosting;

    /** The particle texture named by resPath and resId is not loaded: nothing is drawn. */
    public ParticleEmitter(String resPath, int resId) {
    }

    /** Settings as set, by setter name without "set", e.g. "MaxParticles". */
    public Map<String, Object> getSettings() {
        return settings;
    }

    /** The settings as they stood at the last commit. */
    public Map<String, Object> getCommitted() {
        return committed;
    }

    public int getCommitCount() {
        return commitCount;
    }

    public boolean isEmitting() {
        return emitting;
    }

    public boolean isBoosting() {
        return boosting;
    }

    private void record(String name, Object value) {
        settings.put(name, value);
    }

    public void commit() {
        committed = new HashMap<String, Object>(settings);
        commitCount++;
    }

    public void startEmitter() {
        emitting = true;
    }

    public void startBoosting() {
        boosting = true;
    }

    public void killAllParticleItems(boolean immediately) {
        emitting = false;
        boosting = false;
    }

    public void reset() {
        settings.clear();
        committed = new HashMap<String, Object>();
        emitting = false;
        boosting = false;
    }

    public void setEmitterParticleCount(int value) {
        record("EmitterParticleCount", value);
    }

    public void setGeneratorInterval(int value) {
        record("GeneratorInterval", value);
    }

    public void setGeneratorPercentagePerFrame(float value) {
        record("GeneratorPercentagePerFrame", value);
    }

    public void setIsParticleCrossFlip(boolean value) {
        record("IsParticleCrossFlip", value);
    }

    public void setIsParticleDisappearedIfOutofScreen(boolean value) {
        record("IsParticleDisappearedIfOutofScreen", value);
    }

    public void setIsParticleSquareSize(boolean value) {
        record("IsParticleSquareSize", value);
    }

    public void setIsTextureDoubleSide(boolean value) {
        record("IsTextureDoubleSide", value);
    }

    public void setMaxParticles(int value) {
        record("MaxParticles", value);
    }

    public void setParticleAbsAngularSpeedX(float value) {
        record("ParticleAbsAngularSpeedX", value);
    }

    public void setParticleAbsAngularSpeedXVariance(float value) {
        record("ParticleAbsAngularSpeedXVariance", value);
    }

    public void setParticleAbsAngularSpeedY(float value) {
        record("ParticleAbsAngularSpeedY", value);
    }

    public void setParticleAbsAngularSpeedYVariance(float value) {
        record("ParticleAbsAngularSpeedYVariance", value);
    }

    public void setParticleAbsAngularSpeedZ(float value) {
        record("ParticleAbsAngularSpeedZ", value);
    }

    public void setParticleAbsAngularSpeedZVariance(float value) {
        record("ParticleAbsAngularSpeedZVariance", value);
    }

    public void setParticleEndColor(GLColor value) {
        record("ParticleEndColor", value);
    }

    public void setParticleEndSizeScale(float value) {
        record("ParticleEndSizeScale", value);
    }

    public void setParticleEndSizeScaleVariance(float value) {
        record("ParticleEndSizeScaleVariance", value);
    }

    public void setParticleFadingInAnimationTime(int value) {
        record("ParticleFadingInAnimationTime", value);
    }

    public void setParticleFadingOutAnimationTime(int value) {
        record("ParticleFadingOutAnimationTime", value);
    }

    public void setParticleFloatingSpeedX(float value) {
        record("ParticleFloatingSpeedX", value);
    }

    public void setParticleFloatingSpeedXVariance(float value) {
        record("ParticleFloatingSpeedXVariance", value);
    }

    public void setParticleFloatingSpeedY(float value) {
        record("ParticleFloatingSpeedY", value);
    }

    public void setParticleFloatingSpeedYVariance(float value) {
        record("ParticleFloatingSpeedYVariance", value);
    }

    public void setParticleGravityX(float value) {
        record("ParticleGravityX", value);
    }

    public void setParticleGravityY(float value) {
        record("ParticleGravityY", value);
    }

    public void setParticleGravityZ(float value) {
        record("ParticleGravityZ", value);
    }

    public void setParticleHeight(float value) {
        record("ParticleHeight", value);
    }

    public void setParticleHeightVariance(float value) {
        record("ParticleHeightVariance", value);
    }

    public void setParticleLifeVariance(float value) {
        record("ParticleLifeVariance", value);
    }

    public void setParticleLifespan(int value) {
        record("ParticleLifespan", value);
    }

    public void setParticleStartAlphaMax(int value) {
        record("ParticleStartAlphaMax", value);
    }

    public void setParticleStartAlphaMin(int value) {
        record("ParticleStartAlphaMin", value);
    }

    public void setParticleStartColor(GLColor value) {
        record("ParticleStartColor", value);
    }

    public void setParticleStartPositionXMax(float value) {
        record("ParticleStartPositionXMax", value);
    }

    public void setParticleStartPositionXMin(float value) {
        record("ParticleStartPositionXMin", value);
    }

    public void setParticleStartPositionYMax(float value) {
        record("ParticleStartPositionYMax", value);
    }

    public void setParticleStartPositionYMin(float value) {
        record("ParticleStartPositionYMin", value);
    }

    public void setParticleStartPositionZMax(float value) {
        record("ParticleStartPositionZMax", value);
    }

    public void setParticleStartPositionZMin(float value) {
        record("ParticleStartPositionZMin", value);
    }

    public void setParticleStartRotationMax(float value) {
        record("ParticleStartRotationMax", value);
    }

    public void setParticleStartRotationMin(float value) {
        record("ParticleStartRotationMin", value);
    }

    public void setParticleStartSizeScale(float value) {
        record("ParticleStartSizeScale", value);
    }

    public void setParticleStartSizeScaleVariance(float value) {
        record("ParticleStartSizeScaleVariance", value);
    }

    public void setParticleStartSpeedXMax(float value) {
        record("ParticleStartSpeedXMax", value);
    }

    public void setParticleStartSpeedXMin(float value) {
        record("ParticleStartSpeedXMin", value);
    }

    public void setParticleStartSpeedYMax(float value) {
        record("ParticleStartSpeedYMax", value);
    }

    public void setParticleStartSpeedYMin(float value) {
        record("ParticleStartSpeedYMin", value);
    }

    public void setParticleStartSpeedZMax(float value) {
        record("ParticleStartSpeedZMax", value);
    }

    public void setParticleStartSpeedZMin(float value) {
        record("ParticleStartSpeedZMin", value);
    }

    public void setParticleType(String value) {
        record("ParticleType", value);
    }

    public void setParticleWidth(float value) {
        record("ParticleWidth", value);
    }

    public void setParticleWidthVariance(float value) {
        record("ParticleWidthVariance", value);
    }
}
