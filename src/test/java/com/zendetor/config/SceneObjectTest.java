/*
 * Tests drive a SceneObject built on a stub SceneNode, an EffectHost and a ScriptEngine. Property
 * maps are applied to the node, named script functions are called back through the engine, and
 * touches and script commands reach the object through its touch listener and invoke. Each test
 * then reads the node's draw counter, the engine's recorded variables and executions, and the
 * calls log to check what the object did. Screen's static centre is set before every test because
 * the touch handling reads it.
 */
package com.zendetor.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cmcm.gl.engine.c3dengine.core.Screen;
import com.cmcm.gl.engine.c3dengine.node.SceneNode;
import com.zendetor.theme.engine.EffectHost;
import com.zendetor.theme.engine.config.animator.Animator;
import com.zendetor.theme.engine.config.animator.RepeatAnimator;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptEngine;

public class SceneObjectTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new instance for each test, so every test gets its own engine, host, node and
     * object. The fields are created in order, so the host and node exist before the object is
     * built from them.
     */
    private final ScriptEngine engine = new ScriptEngine();
    private final EffectHost host = new EffectHost(engine);
    private final List<String> calls = new ArrayList<String>();
    private final SceneNode node = new SceneNode();
    private final SceneObject object = new SceneObject(host, node);

    @Before
    public void setUp() {
        // Screen's centre is static and shared by all tests; the GL values asserted below depend
        // on it being 540, 960.
        Screen.centerX = 540;
        Screen.centerY = 960;
    }

    /**
     * Registers a callback under the object name "wing" that only logs the function name, so calls
     * shows which script hooks ran and in what order. The object must be initialised with the same
     * name for these to be found.
     */
    private void define(String function) {
        engine.define("wing", function, new ScriptEngine.ScriptFunction() {
            @Override
            public void call(int context) {
                calls.add(function);
            }
        });
    }

    private File file(String name, String text) throws Exception {
        // The written file holds exactly the given text with no trailing newline, which is why the
        // shader assertions expect one to be added.
        File file = folder.newFile(name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        return file;
    }

    /** Counts its updates and removes itself from its target during the second one. */
    private static class SelfRemovingAnimator extends Animator {
        int updates;

        @Override
        public void update() {
            // Removal happens while the object is still running its animators for a frame, which
            // is the case the second test checks.
            if (++updates == 2) {
                getTarget().removeAnimator(this);
            }
        }
    }

    @Test
    public void scriptedObjectTakesPropertiesDrawsPerFrameAndAnswersTouches() throws Exception {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("x", "100");
        properties.put("y", "-50");
        properties.put("scale", "200");
        properties.put("alpha", "0.5");
        properties.put("cullface", "true");
        properties.put("shader_v", file("a.vert", "vertex").getPath());
        properties.put("shader_f", file("a.frag", "fragment").getPath());
        // applyProperties must give back the same object it was passed.
        assertSame(object, SceneObject.applyProperties(properties, object));
        assertEquals(100f, object.getPosition().x, 0f);
        // The "scale" property lands in the node's scale unit, and "cullface" true turns
        // double-sided drawing off.
        assertEquals(200f, node.getScaleUnit(), 0f);
        assertFalse(node.doubleSidedEnabled());
        // Each source is expected to end with a newline that the file itself lacks.
        assertEquals("vertex\n", node.getCustomShader().getVertexSource());
        assertEquals("fragment\n", node.getCustomShader().getFragmentSource());

        define("init");
        define("onUpdate");
        define("onTouchDown");
        object.init("wing");
        assertSame(object, engine.getObjectRegistry().get("wing"));
        // Two draws reach the node twice, and onUpdate runs once per draw after init ran once.
        object.dispatchDraw();
        object.dispatchDraw();
        assertEquals(2, node.getDrawCount());
        assertEquals("[init, onUpdate, onUpdate]", calls.toString());

        // The stub box spans x from 0 to 200 (100 ± 1 × 200 / 2), so x 150 hits and x 250 misses.
        assertSame(object, object.hitTest(150, -20));
        assertNull(object.hitTest(250, -50));
        // With the centre at 540, 960 this point is 100, -50 in GL terms, yet the variable
        // recorded under context 1 keeps the raw screen x of 640.
        object.getTouchListener().onTouchDown(640, 1010);
        assertEquals(640f, engine.getVariable(1, "onTouchDown_x").mFValue, 0f);
        assertEquals("onTouchDown", calls.get(calls.size() - 1));

        // At the stub density of 1, 10 dp gives an x of 10.
        object.invoke("setXdp", new ParameterObject(10f));
        assertEquals(10f, object.invoke("getX").mFValue, 0f);
        object.invoke("setVisible", new ParameterObject(false));
        // A hidden object skips the node draw, so the count stays at 2.
        object.dispatchDraw();
        assertEquals(2, node.getDrawCount());
        // An unknown command is expected to answer null rather than throw.
        assertNull(object.invoke("noSuchCommand"));
    }

    @Test
    public void removalDuringAFrameIsAppliedAfterTheDraw() {
        SelfRemovingAnimator animator = new SelfRemovingAnimator();
        // Adding the same animator twice must leave a single entry; the listener sees a count of
        // 1, not 2.
        object.addAnimator(animator);
        object.addAnimator(animator);
        object.setDrawListener(new SceneObject.DrawListener() {
            @Override
            public void onDraw() {
                calls.add("animators while drawing: " + object.getAnimatorCount());
            }
        });
        // Frame 1 runs update 1. In frame 2, update 2 asks for removal, yet the listener still
        // sees 1, so the removal waits until the draw ends. In frame 3 the count is 0 and no third
        // update runs.
        object.dispatchDraw();
        object.dispatchDraw();
        object.dispatchDraw();
        assertEquals(2, animator.updates);
        assertEquals(0, object.getAnimatorCount());
        assertEquals("[animators while drawing: 1, animators while drawing: 1, animators while drawing: 0]",
                calls.toString());
        // The draw listener replaced the default draw.
        assertEquals(0, node.getDrawCount());
    }

    @Test
    public void scriptTouchListenerSkipsEmptyScripts() {
        object.init("wing");
        // Empty and null scripts for move and up must register nothing, so only the down script
        // runs.
        object.invoke("setTouchListener", new ParameterObject("down()"), new ParameterObject(""),
                new ParameterObject((String) null));
        object.getTouchListener().onTouchDown(600, 900);
        object.getTouchListener().onTouchMove(610, 900);
        object.getTouchListener().onTouchUp(620, 900);
        assertEquals("[down()]", engine.getExecuted(1).toString());
        // The y_GL value is 960 − 900 = 60, taken from Screen.centerY. Move and up leave no
        // variables because their scripts were skipped.
        assertEquals(60f, engine.getVariable(1, "onTouchDown_y_GL").mFValue, 0f);
        assertNull(engine.getVariable(1, "onTouchMove_x"));
        assertNull(engine.getVariable(1, "onTouchUp_x"));
    }

    @Test
    public void addRepeatAnimatorTakesOnlyRepeatAnimators() {
        // A plain Animator is refused, so hasAnimator stays false.
        object.invoke("addRepeatAnimator", new ParameterObject(new Animator()), new ParameterObject(2f));
        assertFalse(object.invoke("hasAnimator").mBValue);
        RepeatAnimator repeat = new RepeatAnimator();
        // The float count 3.7 is cut to 3, not rounded, and the animator's target becomes the
        // object.
        object.invoke("addRepeatAnimator", new ParameterObject(repeat), new ParameterObject(3.7f));
        assertEquals(3, repeat.getRepeatCount());
        assertSame(object, repeat.getTarget());
        assertTrue(object.invoke("hasAnimator").mBValue);
    }
}
