/*
 * Runs a scripted scene object, a particle effect and the theme script functions in turn, and
 * prints the state each one leaves behind. A ScriptEngine holds the butterfly script's init,
 * onUpdate and onTouchDown. The scene object's EffectHost and the particle config's host are both
 * built over that one engine. Shader sources are written to a temporary directory before the
 * property map points the object at them. After driving the node, the emitter or the engine, each
 * section reads values back, so every printed line shows the effect of the calls before it.
 */
package example;

import com.cmcm.gl.engine.c3dengine.core.Screen;
import com.cmcm.gl.engine.c3dengine.node.SceneNode;
import com.render.scene.node.particle.emitter.core.ParticleEmitter;
import com.zendetor.config.ParticleConfig;
import com.zendetor.config.SceneObject;
import com.zendetor.theme.engine.EffectHost;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import theme_engine.AbstractParserDelegate;
import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.FunctionProvider;
import theme_engine.script.ScriptContext;
import theme_engine.script.ScriptEngine;

/**
 * What the launcher's theme engine does with this theme's engine classes, on the stand-ins of
 * stubs/: a scripted scene object, a particle effect and the script functions. Run it with
 * "mvn -q compile exec:java"; change the maps and commands below to try your own.
 */
public class EngineExample {
    public static void main(String[] args) throws IOException {
        // The hit test below uses these centre values to turn screen coordinates into GL ones: x
        // minus centerX, and centerY minus y.
        Screen.centerX = 540;
        Screen.centerY = 960;

        // The theme's script "butterfly", as the engine would run it.
        final ScriptEngine engine = new ScriptEngine();
        // This is a one-element array because a lambda can only capture effectively final locals,
        // and the onUpdate lambda still has to count its calls.
        final int[] updates = {0};
        engine.define("butterfly", "init", context -> System.out.println("script init in context " + context));
        engine.define("butterfly", "onUpdate", context -> updates[0]++);
        // The lambda reads onTouchDown_x and onTouchDown_y when it is called, so it prints
        // whatever the context holds when onTouchDown runs.
        engine.define("butterfly", "onTouchDown", context -> System.out.println("script onTouchDown at "
                + engine.getVariable(context, "onTouchDown_x").mFValue + ", "
                + engine.getVariable(context, "onTouchDown_y").mFValue));
        EffectHost host = new EffectHost(engine);

        File dir = new File(System.getProperty("java.io.tmpdir"), "engine-example");
        // mkdirs returns false when the directory already exists, and that is fine here. If the
        // directory can't be made at all, the FileWriter in write throws and main ends with that
        // IOException.
        dir.mkdirs();
        File vertex = write(new File(dir, "wing.vert"), "void main() { gl_Position = vec4(0.0); }");
        File fragment = write(new File(dir, "wing.frag"), "void main() { gl_FragColor = vec4(1.0); }");

        System.out.println("== Scene object");
        SceneNode node = new SceneNode();
        SceneObject butterfly = new SceneObject(host, node);
        // Every property goes in as a string keyed by name. shader_v and shader_f carry the paths
        // of the two files written just above.
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("x", "100");
        properties.put("y", "-50");
        properties.put("scale", "200");
        properties.put("alpha", "0.8");
        properties.put("cullface", "true");
        properties.put("shader_v", vertex.getPath());
        properties.put("shader_f", fragment.getPath());
        SceneObject.applyProperties(properties, butterfly);
        // The name given to init matches the script name used in the define calls above.
        butterfly.init("butterfly");
        // After three draws, the printed draw count and onUpdate count show how many of those
        // frames reached the node and the script.
        for (int frame = 0; frame < 3; frame++) {
            butterfly.dispatchDraw();
        }
        System.out.println("position " + position(butterfly) + ", alpha " + butterfly.getAlpha()
                + ", double-sided " + node.doubleSidedEnabled() + ", draws " + node.getDrawCount()
                + ", onUpdate calls " + updates[0]);
        System.out.println("vertex shader: " + node.getCustomShader().getVertexSource().trim());

        // A touch at screen (640, 1010) is GL (100, -50), on the object.
        SceneObject hit = butterfly.hitTest(640 - Screen.centerX, Screen.centerY - 1010);
        System.out.println("hit test: " + (hit == butterfly ? "hit" : "missed"));
        // hit is used with no null check, so this line needs the hit test above to find the
        // object. The listener is given the raw screen coordinates, not the GL ones.
        hit.getTouchListener().onTouchDown(640, 1010);

        // These are three code strings, and the middle one is empty. The down, move and up calls
        // below, read back through getExecuted, show which of them ran.
        butterfly.invoke("setTouchListener", new ParameterObject("tapped = true"),
                new ParameterObject(""), new ParameterObject("released = true"));
        butterfly.getTouchListener().onTouchDown(600, 900);
        butterfly.getTouchListener().onTouchMove(610, 900);
        butterfly.getTouchListener().onTouchUp(620, 900);
        System.out.println("script code run: " + engine.getExecuted(1) + ", onTouchDown_x_GL "
                + engine.getVariable(1, "onTouchDown_x_GL").mFValue);
        butterfly.invoke("setX", new ParameterObject(-20f));
        butterfly.invoke("setScaleAll", new ParameterObject(1f), new ParameterObject(2f), new ParameterObject(3f));
        // invoke answers with a ParameterObject, and getters are read through its mFValue. For an
        // unknown command such as fly, whatever invoke returns is printed as it is.
        System.out.println("after script commands: getX " + butterfly.invoke("getX").mFValue
                + ", scale " + butterfly.invoke("getScaleY").mFValue
                + ", unknown command answers " + butterfly.invoke("fly"));

        System.out.println("== Particle effect");
        // The particle config needs the render-scene EffectHost, a different type from the scene
        // object's host, built over the same script engine.
        ParticleConfig petals = new ParticleConfig(new com.render.scene.node.EffectHost(engine), "petal.png", 0);
        // This cast holds only because the config's node is the emitter. The emitter's commit
        // count and committed keys show what applyMap sent to it.
        ParticleEmitter emitter = (ParticleEmitter) petals.getNode();
        Map<String, String> particles = new HashMap<String, String>();
        // These keys are the config's property names. The emitter settings printed below, such as
        // MaxParticles and ParticleStartPositionXMin, go by other names.
        particles.put("particlesMax", "120");
        particles.put("particleStartColor", "#FFD700");
        particles.put("particleEndColor", "#80FF00FF");
        particles.put("particleFloatingSpeedXVariance", "0.5");
        particles.put("alpha", "0.9");
        ParticleConfig.applyMap(particles, petals);
        System.out.println("committed " + emitter.getCommitCount() + " time(s): " + emitter.getCommitted().keySet());
        petals.executeCommand("startEmitter", new ParameterObject(100f), new ParameterObject(200f));
        // 60.7 is passed as a float. The printed MaxParticles setting shows what count the command
        // made of it.
        petals.executeCommand("setMaxParticles", new ParameterObject(60.7f));
        petals.executeCommand("setAlpha", new ParameterObject(0.5f));
        // sparkle takes the same executeCommand path as the others. EffectNode passes it on to
        // SceneObject.invoke.
        petals.executeCommand("sparkle");
        // redraw advances the animators first. The draw count printed next shows whether the
        // emitter drew.
        petals.redraw();
        System.out.println("emitting " + emitter.isEmitting() + ", max " + emitter.getSettings().get("MaxParticles")
                + ", start x " + emitter.getSettings().get("ParticleStartPositionXMin")
                + ", alpha " + petals.getAlpha() + ", draws " + emitter.getDrawCount());
        // This is the same map with one colour made unparsable. The catch prints the commit count
        // again to show whether the bad map reached the emitter.
        particles.put("particleEndColor", "not a colour");
        try {
            ParticleConfig.applyMap(particles, petals);
        } catch (IllegalArgumentException e) {
            System.out.println("bad colour: " + e.getMessage() + "; commits still " + emitter.getCommitCount());
        }

        System.out.println("== Script functions");
        ScriptContext context = new ScriptContext();
        // This empty anonymous subclass is built only for its constructor's work on the context.
        // The registry lookup on the next line relies on that work.
        new AbstractParserDelegate(context) {
        };
        FunctionProvider utils = context.getFunctionRegistry().get("ThemeCommonUtils");
        float[] values = {0.25f, 0.5f};
        // Index 1 of {0.25, 0.5} gives 0.5. Index 7 is past the end, and the next line prints what
        // the function answers for it.
        System.out.println("getFloatFromArray(1) " + utils.invoke("getFloatFromArray",
                new ParameterObject(values), new ParameterObject(1f)).mFValue);
        System.out.println("getFloatFromArray(7) " + utils.invoke("getFloatFromArray",
                new ParameterObject(values), new ParameterObject(7f)).mFValue);
        // conversionCoordinatesSG answers in the float-array field mFAValue. The time functions
        // answer in mSValue and mIAValue.
        System.out.println("conversionCoordinatesSG(600, 900) " + Arrays.toString(utils.invoke(
                "conversionCoordinatesSG", new ParameterObject(600f), new ParameterObject(900f)).mFAValue));
        System.out.println("getTimeString " + utils.invoke("getTimeString").mSValue);
        System.out.println("getTimeArray " + Arrays.toString(utils.invoke("getTimeArray").mIAValue));
        System.out.println("unknown function answers " + utils.invoke("getWeather"));
    }

    private static String position(SceneObject object) {
        // Formats the position as "(x, y, z)".
        return "(" + object.getPosition().x + ", " + object.getPosition().y + ", " + object.getPosition().z + ")";
    }

    private static File write(File file, String text) throws IOException {
        // try-with-resources closes the writer even if write throws. FileWriter replaces any
        // earlier content, so each run starts with fresh files.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        return file;
    }
}
