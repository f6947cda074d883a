/*
 * Builds a ParticleConfig over an EffectHost with a fresh ScriptEngine, and reads its node as a
 * ParticleEmitter whose settings, commit and draw counts the tests inspect. applyMap turns
 * key-value strings into emitter settings and commits only after all of them succeed. Script
 * commands change settings without a commit, added animators run on redraw, and reset clears
 * animators, settings and emission.
 */
package com.zendetor.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cmcm.gl.engine.color.GLColor;
import com.render.scene.node.EffectHost;
import com.render.scene.node.particle.emitter.core.ParticleEmitter;
import com.zendetor.theme.engine.config.animator.Animator;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptEngine;

public class ParticleConfigTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own config and
     * emitter.
     */
    private final ParticleConfig config = new ParticleConfig(new EffectHost(new ScriptEngine()), "petal.png", 1);
    private final ParticleEmitter emitter = (ParticleEmitter) config.getNode();

    /**
     * Reads its arguments as alternating keys and values, e.g. map("x", "30") gives {x=30}.
     */
    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void mapSetsTheEmitterAndCommitsAndCommandsDriveIt() {
        // Map keys become emitter setting names, e.g. particlesMax becomes MaxParticles and
        // emitterCount becomes EmitterParticleCount, while x sets the config's own position.
        ParticleConfig.applyMap(map("particlesMax", "120", "particleFloatingSpeedXVariance", "0.5",
                "particleEndColor", "#80FF0000", "emitterCount", "4", "x", "30"), config);
        assertEquals(1, emitter.getCommitCount());
        assertEquals(120, emitter.getCommitted().get("MaxParticles"));
        assertEquals(0.5f, emitter.getCommitted().get("ParticleFloatingSpeedXVariance"));
        assertEquals(4, emitter.getCommitted().get("EmitterParticleCount"));
        GLColor end = (GLColor) emitter.getCommitted().get("ParticleEndColor");
        // "#80FF0000" is read as alpha first, then red, giving a 0x80 and r 0xff.
        assertEquals(0x80, end.a);
        assertEquals(0xff, end.r);
        assertEquals(30f, config.getPosition().x, 0f);

        // startEmitter(10, 20) sets ParticleStartPositionXMax to 10 and ParticleStartPositionYMin
        // to 20 and starts emitting. setMaxParticles truncates 60.9 to 60, and neither command
        // adds a commit.
        config.executeCommand("startEmitter", new ParameterObject(10f), new ParameterObject(20f));
        config.executeCommand("setMaxParticles", new ParameterObject(60.9f));
        assertTrue(emitter.isEmitting());
        assertEquals(10f, emitter.getSettings().get("ParticleStartPositionXMax"));
        assertEquals(20f, emitter.getSettings().get("ParticleStartPositionYMin"));
        assertEquals(60, emitter.getSettings().get("MaxParticles"));
        assertEquals(1, emitter.getCommitCount());

        // Writes an update counter into the target's y, so y equals the number of updates; one
        // redraw gives y 1 and one emitter draw.
        Animator animator = new Animator() {
            int updates;

            @Override
            public void update() {
                getTarget().getPosition().y = ++updates;
            }
        };
        config.addAnimator(animator);
        config.redraw();
        assertEquals(1f, config.getPosition().y, 0f);
        assertEquals(1, emitter.getDrawCount());

        config.reset();
        assertEquals(0, config.getAnimatorCount());
        assertTrue(emitter.getSettings().isEmpty());
        assertFalse(emitter.isEmitting());
    }

    @Test
    public void badValueStopsApplyMapBeforeCommit() {
        try {
            // "100.0" fails integer parsing. The color stays in the settings although the call
            // threw, so values applied before the failing one are kept but never committed.
            ParticleConfig.applyMap(map("particleEndColor", "#80FF0000", "particlesMax", "100.0"), config);
            fail("a fractional particlesMax must not parse");
        } catch (NumberFormatException expected) {
        }
        assertTrue(emitter.getSettings().containsKey("ParticleEndColor"));
        assertEquals(0, emitter.getCommitCount());
    }

    @Test
    public void baseCommandsReachTheSceneObject() {
        // setAlpha returns null and getAlpha carries the value in mFValue. setX moves the
        // emitter's position, and an unknown command returns null rather than throwing.
        assertNull(config.executeCommand("setAlpha", new ParameterObject(0.25f)));
        assertEquals(0.25f, config.executeCommand("getAlpha").mFValue, 0f);
        config.executeCommand("setX", new ParameterObject(7f));
        assertEquals(7f, emitter.position().x, 0f);
        assertNull(config.executeCommand("noSuchCommand"));
    }
}
