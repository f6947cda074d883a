/*
 * Wraps a SceneNode so a theme script can drive it: invoke maps command names sent by the script
 * onto position, rotation, scale, alpha, visibility, animator and touch operations on the node.
 * init registers the object with the scene's script engine, creates its script context and turns
 * the script functions it finds into update, draw, touch, icon-drag and effect listeners. Each
 * frame dispatchDraw runs the animators (or the update listener), draws through the draw listener
 * or the node, and only then drops animators queued for removal. Every node-backed method needs
 * setNode or the two-argument constructor to have supplied a node first.
 */
package com.zendetor.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import com.cmcm.gl.engine.c3dengine.Engine;
import com.cmcm.gl.engine.c3dengine.core.Screen;
import com.cmcm.gl.engine.c3dengine.node.RenderContext;
import com.cmcm.gl.engine.c3dengine.node.SceneNode;
import com.cmcm.gl.engine.math.Vector3;
import com.cmcm.gl.engine.shader.program.ShaderProgram;
import com.cmcm.gl.engine.shader.util.ShaderUtils;
import com.zendetor.theme.engine.EffectHost;
import com.zendetor.theme.engine.config.animator.Animator;
import com.zendetor.theme.engine.config.animator.NotifiableAnimator;
import com.zendetor.theme.engine.config.animator.RepeatAnimator;
import com.zendetor.theme.engine.listener.EffectListener;
import com.zendetor.theme.engine.listener.IconDragListener;
import com.zendetor.theme.engine.listener.TouchListener;
import com.zendetor.theme.engine.util.DensityUtil;
import com.zendetor.theme.engine.view.touch.TouchState;
import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptEngine;
import theme_engine.script.ScriptObject;

public class SceneObject implements ScriptObject {
    /**
     * Command names that invoke recognises; the values are the same strings invoke compares
     * against.
     */
    public static final String ADD_ANIMATOR = "addAnimator";
    public static final String ADD_REPEAT_ANIMATOR = "addRepeatAnimator";
    /**
     * Property keys; most of them are the keys applyProperties reads from a config map.
     */
    public static final String ALPHA_KEY = "alpha";
    public static final String CULLFACE_KEY = "cullface";
    public static final String DEPTH_TEST_ENABLED_KEY = "depthTestEnabled";
    public static final String DISPATCH_DRAW = "dispatchDraw";
    public static final String DRAW = "draw";
    public static final String FACETYPE_KEY = "facetype";
    public static final String GET_ALPHA = "getAlpha";
    public static final String GET_ANIMATOR_NUM = "getAnimatorNum";
    public static final String GET_ROTATION_X = "getRotationX";
    public static final String GET_ROTATION_Y = "getRotationY";
    public static final String GET_ROTATION_Z = "getRotationZ";
    public static final String GET_SCALE_X = "getScaleX";
    public static final String GET_SCALE_Y = "getScaleY";
    public static final String GET_SCALE_Z = "getScaleZ";
    public static final String GET_VISIBLE = "getVisible";
    public static final String GET_X = "getX";
    public static final String GET_Y = "getY";
    public static final String GET_Z = "getZ";
    public static final String HAS_ANIMATOR = "hasAnimator";
    public static final String NAME_KEY = "name";
    public static final String REMOVE_ALL_ANIMATORS = "removeAllAnimators";
    public static final String REMOVE_ANIMATOR = "removeAnimator";
    public static final String ROTATION_X_KEY = "rotationx";
    public static final String ROTATION_Y_KEY = "rotationy";
    public static final String SCALE_KEY = "scale";
    public static final String SET_ALPHA = "setAlpha";
    public static final String SET_DEPTH_TEST_ENABLED = "setDepthTestEnabled";
    public static final String SET_LIGHT_POSITION = "setLightPosition";
    public static final String SET_RENDER_FACE_TYPE = "setRenderFaceType";
    public static final String SET_ROTATION_X = "setRotationX";
    public static final String SET_ROTATION_Y = "setRotationY";
    public static final String SET_ROTATION_Z = "setRotationZ";
    public static final String SET_SCALE = "setScale";
    public static final String SET_SCALE_ALL = "setScaleAll";
    public static final String SET_SCALE_UNIT = "setScaleUnit";
    public static final String SET_SCALE_X = "setScaleX";
    public static final String SET_SCALE_Y = "setScaleY";
    public static final String SET_SCALE_Z = "setScaleZ";
    public static final String SET_TOUCH_LISTENER = "setTouchListener";
    public static final String SET_VISIBLE = "setVisible";
    public static final String SET_X = "setX";
    public static final String SET_XDP = "setXdp";
    public static final String SET_Y = "setY";
    public static final String SET_YDP = "setYdp";
    public static final String SET_Z = "setZ";
    public static final String SET_ZDP = "setZdp";
    public static final String SHADER_F = "shader_f";
    public static final String SHADER_V = "shader_v";
    private static final String CLASS_NAME = "SceneObject";
    public static final String X_KEY = "x";
    public static final String Y_KEY = "y";
    public static final String Z_KEY = "z";
    /**
     * Live animators, updated in list order by updateAnimators each visible frame; removal goes
     * through pendingRemovals instead of editing this list directly.
     */
    private ArrayList<Animator> animators;
    /**
     * Scale last given to setScale; setScaleUnit multiplies it by the unit factor to get
     * unitScale.
     */
    private float baseScale;
    /**
     * Script code for touch down, move and up, as last supplied by the setTouchListener command.
     */
    private String touchDownScript;
    private String touchMoveScript;
    private String touchUpScript;
    protected DrawListener drawListener;
    protected SceneNode node;
    protected SceneGroup parent;
    protected ScriptEngine scriptEngine;
    protected String scriptName;
    protected boolean visible;

    public static abstract class DrawListener {
        public abstract void onDraw();
    }

    public static abstract class UpdateListener {
        public abstract void onUpdate();
    }

    protected EffectHost scene;
    /**
     * Script context id; stays 0 until init calls createContext, and every script call from this
     * object passes it.
     */
    protected int scriptHandle;

    /**
     * Effective scale pushed to the node, always baseScale times the last unit factor, so 1 until
     * a scale is set.
     */
    protected float unitScale;
    /**
     * Animators queued by removeAnimator; removePendingAnimators takes them out of animators after
     * drawing, so nothing is removed mid-loop while updateAnimators walks the list by index.
     */
    private ArrayList<Animator> pendingRemovals;
    protected TouchListener touchListener;
    protected UpdateListener updateListener;

    /**
     * Leaves node null, so setNode must run before any method that touches the node.
     */
    public SceneObject(EffectHost scene) {
        this.unitScale = 1.0f;
        this.baseScale = 1.0f;
        this.visible = true;
        this.animators = new ArrayList<Animator>();
        this.pendingRemovals = new ArrayList<Animator>();
        this.scriptHandle = 0;
        this.scene = scene;
    }

    public SceneObject(EffectHost scene, SceneNode node) {
        this.unitScale = 1.0f;
        this.baseScale = 1.0f;
        this.visible = true;
        this.animators = new ArrayList<Animator>();
        this.pendingRemovals = new ArrayList<Animator>();
        this.scriptHandle = 0;
        this.scene = scene;
        this.setNode(node);
    }

    /**
     * Returns the same object after copying recognised keys onto it; a null object gives null, and
     * a null map leaves the object untouched. Numbers go through Float.parseFloat and
     * Integer.parseInt, so a malformed value throws NumberFormatException and stops the remaining
     * keys. The scale key goes through setUniformScale, which also resets the unit factor to 1.
     */
    public static SceneObject applyProperties(final Map<String, String> properties, final SceneObject object) {
        if (object == null) {
            return null;
        }
        if (properties == null) {
            return object;
        }
        if (properties.containsKey("scale")) {
            object.setUniformScale(Float.parseFloat(properties.get("scale")));
        }
        if (properties.containsKey("alpha")) {
            object.setAlpha(Float.parseFloat(properties.get("alpha")));
        }
        if (properties.containsKey("rotationx")) {
            object.getRotation().x = Float.parseFloat(properties.get("rotationx"));
        }
        if (properties.containsKey("rotationy")) {
            object.getRotation().y = Float.parseFloat(properties.get("rotationy"));
        }
        if (properties.containsKey("depthTestEnabled")) {
            object.setDepthTestEnabled(Boolean.parseBoolean(properties.get("depthTestEnabled")));
        }
        if (properties.containsKey("x")) {
            object.getPosition().x = Float.parseFloat(properties.get("x"));
        }
        if (properties.containsKey("y")) {
            object.getPosition().y = Float.parseFloat(properties.get("y"));
        }
        if (properties.containsKey("z")) {
            object.getPosition().z = Float.parseFloat(properties.get("z"));
        }
        if (properties.containsKey("facetype")) {
            object.setRenderFaceType(Integer.parseInt(properties.get("facetype")));
        }
        // The key states whether back faces are culled, so double-sided rendering is its negation:
        // "cullface"="false" turns double-sided on.
        if (properties.containsKey("cullface")) {
            object.setDoubleSided(!Boolean.parseBoolean(properties.get("cullface")));
        }
        // A shader is loaded only when both the vertex and fragment paths are present; one alone
        // is ignored.
        if (properties.containsKey("shader_v") && properties.containsKey("shader_f")) {
            object.loadShader(properties.get("shader_v"), properties.get("shader_f"));
        }
        return object;
    }

    // Publishes touch coordinates (screen and GL space) to the script, then runs the given script code.
    private void bindTouchListener(final String downScript, final String moveScript, final String upScript) {
        // This replaces any touch listener installed earlier, including the one init sets up. Each
        // handler returns early on empty script code, so no variables are set for that event. The
        // GL variants move the origin to the screen centre and flip y: with centerX 540, centerY
        // 960 and a touch at (600, 400), x_GL is 60 and y_GL is 560.
        this.setTouchListener(new TouchListener() {
            @Override
            public void onTouchDown(float touchX, float touchY) {
                if (TextUtils.isEmpty(downScript)) {
                    return;
                }
                scriptEngine.setVariable(scriptHandle, "onTouchDown_x", new ParameterObject(touchX));
                scriptEngine.setVariable(scriptHandle, "onTouchDown_y", new ParameterObject(touchY));
                scriptEngine.setVariable(scriptHandle, "onTouchDown_x_GL", new ParameterObject(touchX - Screen.centerX));
                scriptEngine.setVariable(scriptHandle, "onTouchDown_y_GL", new ParameterObject(Screen.centerY - touchY));
                scriptEngine.execute(scriptHandle, downScript);
            }

            @Override
            public void onTouchMove(float touchX, float touchY) {
                if (TextUtils.isEmpty(moveScript)) {
                    return;
                }

                scriptEngine.setVariable(scriptHandle, "onTouchMove_x", new ParameterObject(touchX));
                scriptEngine.setVariable(scriptHandle, "onTouchMove_y", new ParameterObject(touchY));
                scriptEngine.setVariable(scriptHandle, "onTouchMove_x_GL", new ParameterObject(touchX - Screen.centerX));
                scriptEngine.setVariable(scriptHandle, "onTouchMove_y_GL", new ParameterObject(Screen.centerY - touchY));
                scriptEngine.execute(scriptHandle, moveScript);
            }

            @Override
            public void onTouchUp(float touchX, float touchY) {
                if (TextUtils.isEmpty(upScript)) {
                    return;
                }

                scriptEngine.setVariable(scriptHandle, "onTouchUp_x", new ParameterObject(touchX));
                scriptEngine.setVariable(scriptHandle, "onTouchUp_y", new ParameterObject(touchY));
                scriptEngine.setVariable(scriptHandle, "onTouchUp_x_GL", new ParameterObject(touchX - Screen.centerX));
                scriptEngine.setVariable(scriptHandle, "onTouchUp_y_GL", new ParameterObject(Screen.centerY - touchY));
                scriptEngine.execute(scriptHandle, upScript);
            }
        });
        // The node's bounding box is recomputed once the listener is attached.
        this.calculateBounds();
    }

    /**
     * Fully transparent nodes are skipped, but only when alpha is exactly 0; a tiny positive alpha
     * still draws.
     */
    public void drawObject() {
        if (this.node.alpha() == 0.0f) {
            return;
        }
        this.node.dispatchDraw();
    }

    public void onCreate() {
    }

    public void onPreDraw() {
    }

    /**
     * Only objects with a touch listener can be hit, so an object without one is passed over even
     * when the node reports a hit.
     */
    public SceneObject hitTest(final float x, final float y) {
        if (this.getTouchListener() != null && this.node.getHittingObjectTarget(x, y, false) != null) {
            return this;
        }
        return null;
    }

    // Dispatches a command issued by the script to this object.
    @Override
    public ParameterObject invoke(String name, final ParameterObject... params) {
        // Parameters are read by position from params, so a command with too few arguments fails
        // with an array index exception. Setters and unknown names return null; getters wrap the
        // value in a new ParameterObject.
        if ("setX".equals(name)) {
            this.getPosition().x = params[0].mFValue;
        } else if ("setY".equals(name)) {
            this.getPosition().y = params[0].mFValue;
        } else if ("setZ".equals(name)) {
            this.getPosition().z = params[0].mFValue;
        } else if ("setXdp".equals(name)) {
            this.getPosition().x = DensityUtil.dpToPx(params[0].mFValue);
        } else if ("setYdp".equals(name)) {
            this.getPosition().y = DensityUtil.dpToPx(params[0].mFValue);
        } else if ("setZdp".equals(name)) {
            this.getPosition().z = DensityUtil.dpToPx(params[0].mFValue);
        } else if ("setRotationX".equals(name)) {
            this.getRotation().x = params[0].mFValue;
        } else if ("setRotationY".equals(name)) {
            this.getRotation().y = params[0].mFValue;
        } else if ("setRotationZ".equals(name)) {
            this.getRotation().z = params[0].mFValue;
        } else if ("setScale".equals(name)) {
            this.setUniformScale(params[0].mFValue);
        } else if ("setScaleX".equals(name)) {
            this.getScale().x = params[0].mFValue;
        } else if ("setScaleY".equals(name)) {
            this.getScale().y = params[0].mFValue;
        } else if ("setScaleZ".equals(name)) {
            this.getScale().z = params[0].mFValue;
        } else if ("setScaleAll".equals(name)) {
            this.getScale().set(params[0].mFValue, params[1].mFValue, params[2].mFValue);
        } else if ("setAlpha".equals(name)) {
            this.setAlpha(params[0].mFValue);
        } else if ("setVisible".equals(name)) {
            this.setVisible(params[0].mBValue);
        } else if ("setScaleUnit".equals(name)) {
            this.setScaleUnit(params[0].mFValue);
        } else if ("setDepthTestEnabled".equals(name)) {
            this.setDepthTestEnabled(params[0].mBValue);
        } else if ("setRenderFaceType".equals(name)) {
            // The float argument is truncated to an int, e.g. 2.9 becomes face type 2.
            this.setRenderFaceType((int) params[0].mFValue);
        } else if ("setLightPosition".equals(name)) {
            this.setLightPosition(params[0].mFValue, params[1].mFValue, params[2].mFValue);
        } else if ("getX".equals(name)) {
            return new ParameterObject(this.getPosition().x);
        } else if ("getY".equals(name)) {
            return new ParameterObject(this.getPosition().y);
        } else if ("getZ".equals(name)) {
            return new ParameterObject(this.getPosition().z);
        } else if ("getRotationX".equals(name)) {
            return new ParameterObject(this.getRotation().x);
        } else if ("getRotationY".equals(name)) {
            return new ParameterObject(this.getRotation().y);
        } else if ("getRotationZ".equals(name)) {
            return new ParameterObject(this.getRotation().z);
        } else if ("getScaleX".equals(name)) {
            return new ParameterObject(this.getScale().x);
        } else if ("getScaleY".equals(name)) {
            return new ParameterObject(this.getScale().y);
        } else if ("getScaleZ".equals(name)) {
            return new ParameterObject(this.getScale().z);
        } else if ("getAlpha".equals(name)) {
            return new ParameterObject(this.getAlpha());
        } else if ("getVisible".equals(name)) {
            return new ParameterObject(this.isVisible());
        } else if ("dispatchDraw".equals(name)) {
            this.dispatchDraw();
        } else if ("draw".equals(name)) {
            this.drawObject();
        } else if ("addAnimator".equals(name)) {
            this.addAnimator((Animator) params[0].mOValue);
        } else if ("removeAnimator".equals(name)) {
            // Removal only queues the animator; it stays in the list, and in getAnimatorNum, until
            // the next removePendingAnimators.
            this.removeAnimator((Animator) params[0].mOValue);
        } else {
            if ("removeAllAnimators".equals(name)) {
                this.removeAllAnimators();
                return null;
            }
            // Anything other than a RepeatAnimator is ignored. The repeat count is truncated from
            // float, so 3.7 gives 3, and it is set before the animator is added.
            if ("addRepeatAnimator".equals(name)) {
                if (!(params[0].mOValue instanceof RepeatAnimator)) {
                    return null;
                }
                final RepeatAnimator repeatAnimator = (RepeatAnimator) params[0].mOValue;
                repeatAnimator.setRepeatCount((int) params[1].mFValue);
                this.addAnimator(repeatAnimator);
            } else if ("hasAnimator".equals(name)) {
                // Reports whether the live list is non-empty, so animators still waiting in
                // pendingRemovals count as present.
                if (this.animators.isEmpty()) {
                    return new ParameterObject(false);
                }
                return new ParameterObject(true);
            } else if ("getAnimatorNum".equals(name)) {
                return new ParameterObject(this.getAnimatorCount());
            } else {
                // The three scripts are stored and then wired through bindTouchListener, which
                // replaces any existing touch listener.
                if ("setTouchListener".equals(name)) {
                    this.touchDownScript = params[0].mSValue;
                    this.touchMoveScript = params[1].mSValue;
                    this.touchUpScript = params[2].mSValue;
                    this.bindTouchListener(this.touchDownScript, this.touchMoveScript, this.touchUpScript);
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * The light position is passed to the node unchanged.
     */
    public void setLightPosition(final float x, final float y, final float z) {
        this.node.setLightPosition(x, y, z);
    }

    public void setNode(final SceneNode node) {
        this.node = node;
    }

    public void prepare(final RenderContext handler) {
        this.node.prepare(handler);
    }

    public void setTouchListener(final TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Duplicates are detected with contains, so adding the same animator twice neither retargets
     * it nor updates it twice per frame.
     */
    public void addAnimator(final Animator animator) {
        if (!this.animators.contains(animator)) {
            animator.setTarget(this);
            this.animators.add(animator);
        }
    }

    public void setDrawListener(final DrawListener drawListener) {
        this.drawListener = drawListener;
    }

    public void setUpdateListener(final UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setParent(final SceneGroup parent) {
        this.parent = parent;
    }

    /**
     * When false, dispatchDraw skips the whole frame for this object, including animator updates
     * and pending removals.
     */
    public void setVisible(final Boolean visible) {
        if (visible != this.visible) {
            this.visible = visible;
        }
    }

    // Binds this object to its script and hooks up the callbacks the script defines.
    public void init(final String scriptName) {
        // The object is registered under scriptName before the context is created and the script's
        // init function runs. The steps after that only check which functions the script defines
        // and install a listener for each one it has.
        this.scriptEngine = this.scene.getScriptEngine();
        this.scriptName = scriptName;
        this.scriptEngine.getObjectRegistry().register(scriptName, this);
        this.scriptHandle = this.scriptEngine.createContext();
        this.scriptEngine.callFunction(this.scriptHandle, scriptName, "init");
        // onDrawStart takes precedence: when both onDrawStart and onUpdate exist, only onDrawStart
        // is called. The update listener runs only on frames with no animators.
        if (this.scriptEngine.hasFunction(scriptName, "onDrawStart")) {
            this.setUpdateListener(new UpdateListener() {
                @Override
                public void onUpdate() {
                    scriptEngine.callFunction(scriptHandle, SceneObject.this.scriptName, "onDrawStart");
                }
            });
        } else if (this.scriptEngine.hasFunction(scriptName, "onUpdate")) {
            this.setUpdateListener(new UpdateListener() {
                @Override
                public void onUpdate() {
                    scriptEngine.callFunction(scriptHandle, SceneObject.this.scriptName, "onUpdate");
                }
            });
        }
        // Only onIconStartDrag is checked, but the installed listener calls onIconEndDrag on the
        // end event as well.
        if (this.scriptEngine.hasFunction(scriptName, "onIconStartDrag")) {
            this.scene.getSceneListeners().setIconDragListener(new IconDragListener() {
                @Override
                public void onIconStartDrag() {
                    scriptEngine.callFunction(scriptHandle, SceneObject.this.scriptName, "onIconStartDrag");
                }

                @Override
                public void onIconEndDrag() {
                    scriptEngine.callFunction(scriptHandle, SceneObject.this.scriptName, "onIconEndDrag");
                }
            });
        }
        // Only onDesktopEffectStart is checked; the listener also calls onDesktopEffectEnd when
        // the effect ends.
        if (this.scriptEngine.hasFunction(scriptName, "onDesktopEffectStart")) {
            this.scene.getSceneListeners().setEffectListener(new EffectListener() {
                @Override
                public void onDesktopEffectStart() {
                    scriptEngine.callFunction(scriptHandle, SceneObject.this.scriptName, "onDesktopEffectStart");
                }

                @Override
                public void onDesktopEffectEnd() {
                    scriptEngine.callFunction(scriptHandle, SceneObject.this.scriptName, "onDesktopEffectEnd");
                }
            });
        }
        if (this.scriptEngine.hasFunction(scriptName, "onDraw")) {
            this.setDrawListener(new DrawListener() {
                @Override
                public void onDraw() {
                    scriptEngine.callFunction(scriptHandle, SceneObject.this.scriptName, "onDraw");
                }
            });
        }
        // Defining any one of the three touch functions installs a listener that calls all three
        // script functions. Unlike bindTouchListener, it sets only the raw x and y variables and
        // no GL-space ones.
        if (this.scriptEngine.hasFunction(scriptName, "onTouchMove") || this.scriptEngine.hasFunction(scriptName, "onTouchDown") || this.scriptEngine.hasFunction(scriptName, "onTouchUp")) {
            if (this.scriptEngine.hasFunction(scriptName, "onTouchMove")) {
                // The script wants move events, so enable their delivery.
                TouchState.touchMoveEnabled = true;
            }
            this.setTouchListener(new TouchListener() {
                @Override
                public void onTouchDown(final float touchX, final float touchY) {
                    scriptEngine.setVariable(scriptHandle, "onTouchDown_x", new ParameterObject(touchX));
                    scriptEngine.setVariable(scriptHandle, "onTouchDown_y", new ParameterObject(touchY));
                    scriptEngine.callFunction(scriptHandle, SceneObject.this.scriptName, "onTouchDown");
                }

                @Override
                public void onTouchMove(final float touchX, final float touchY) {
                    scriptEngine.setVariable(scriptHandle, "onTouchMove_x", new ParameterObject(touchX));
                    scriptEngine.setVariable(scriptHandle, "onTouchMove_y", new ParameterObject(touchY));
                    scriptEngine.callFunction(scriptHandle, SceneObject.this.scriptName, "onTouchMove");
                }

                @Override
                public void onTouchUp(final float touchX, final float touchY) {
                    scriptEngine.setVariable(scriptHandle, "onTouchUp_x", new ParameterObject(touchX));
                    scriptEngine.setVariable(scriptHandle, "onTouchUp_y", new ParameterObject(touchY));
                    scriptEngine.callFunction(scriptHandle, SceneObject.this.scriptName, "onTouchUp");
                }
            });
            this.calculateBounds();
        }
    }

    /**
     * Builds the program straight from shader source strings, whereas setShaderByResources reads
     * raw resources and loadShader goes through ShaderLoader with file paths.
     */
    public void setCustomShader(final String vertexShader, final String fragmentShader) {
        this.node.setCustomShader(new ShaderProgram(vertexShader, fragmentShader));
    }

    /**
     * The argument is a multiplier on baseScale: with baseScale 2 and scale 0.5, unitScale becomes
     * 1, and that product is what the node receives.
     */
    public void setScaleUnit(final float scale) {
        this.unitScale = this.baseScale * scale;
        this.node.setScaleUnit(this.unitScale);
    }

    public void setAlpha(final float alpha) {
        this.node.alpha(alpha);
    }

    public Vector3 getRotation() {
        return this.node.rotation();
    }

    /**
     * Each animator is reset and queued, then the queue is flushed at once, so the list is empty
     * when this returns. Queuing first keeps the index loop from skipping entries, since nothing
     * is removed while it walks the list.
     */
    public void markAllAnimatorsRemoved() {
        if (!this.animators.isEmpty()) {
            for (int i = 0; i < this.animators.size(); ++i) {
                this.removeAnimator(this.animators.get(i));
            }
        }
        this.removePendingAnimators();
    }

    public float getAlpha() {
        return this.node.alpha();
    }

    /**
     * Looks one level deep only: the node itself, then each direct child; grandchildren are not
     * consulted.
     */
    public boolean hasDepthTestEnabled() {
        if (this.node.depthTestEnabled()) {
            return true;
        }
        if (this.node.numChildren() > 0) {
            for (int i = 0; i < this.node.numChildren(); ++i) {
                if (this.node.getChildAt(i).depthTestEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getScriptName() {
        return this.scriptName;
    }

    public void removeAllAnimators() {
        this.markAllAnimatorsRemoved();
    }

    public void calculateBounds() {
        this.node.calAABB();
    }

    /**
     * Both resources are read as text through the engine's context and compiled as a new
     * ShaderProgram.
     */
    public void setShaderByResources(final int vertexResId, final int fragmentResId) {
        this.node.setCustomShader(new ShaderProgram(ShaderUtils.readRawText(Engine.getContext(), vertexResId), ShaderUtils.readRawText(Engine.getContext(), fragmentResId)));
    }

    /**
     * The animator is reset right away but leaves the list only when removePendingAnimators runs.
     * It is queued even if it was never added, and then the removal has no effect on the list.
     */
    public void removeAnimator(final Animator animator) {
        animator.reset();
        this.pendingRemovals.add(animator);
    }

    public void loadShader(final String vertexFilePath, final String fragmentFilePath) {
        this.node.setCustomShader(ShaderLoader.load(this.scene, vertexFilePath, fragmentFilePath).getProgram());
    }

    public TouchListener getTouchListener() {
        return this.touchListener;
    }

    /**
     * onDestroy runs first, while the node still exists, so subclass cleanup can use it. The node
     * is then destroyed and cleared. The draw and touch listeners are left in place.
     */
    public final void destroy() {
        this.onDestroy();
        if (this.node != null) {
            this.node.destroy();
            this.node = null;
        }
        this.updateListener = null;
    }

    public int getAnimatorCount() {
        return this.animators.size();
    }

    public void setRenderFaceType(final int renderFaceType) {
        this.node.setRenderFaceType(renderFaceType);
    }

    /**
     * Returns the live list, not a copy, so changes by callers affect which animators are updated.
     */
    public ArrayList<Animator> getAnimators() {
        return this.animators;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setDoubleSided(final boolean doubleSided) {
        this.node.doubleSidedEnabled(doubleSided);
    }

    /**
     * Order per visible frame: pre-draw hook, animator or update-listener step, draw (a draw
     * listener replaces drawObject entirely), removal of queued animators, end hook. Removals are
     * flushed after drawing, so an animator removed during update still belongs to the list for
     * this frame.
     */
    public void dispatchDraw() {
        if (this.visible) {
            this.onPreDraw();
            this.updateAnimators();
            if (this.drawListener != null) {
                this.drawListener.onDraw();
            } else {
                this.drawObject();
            }
            this.removePendingAnimators();
            this.onDrawEnd();
        }
    }

    public void onDrawEnd() {
    }

    /**
     * ArrayList.remove(Object) removes one matching entry per call, so an animator queued twice is
     * simply removed twice, the second call finding nothing.
     */
    public void removePendingAnimators() {
        if (!this.pendingRemovals.isEmpty()) {
            for (int i = 0; i < this.pendingRemovals.size(); ++i) {
                this.animators.remove(this.pendingRemovals.get(i));
            }
            this.pendingRemovals.clear();
        }
    }

    public Vector3 getScale() {
        return this.node.scale();
    }

    /**
     * Stores the base scale and applies the unit factor. setScale(2, 1) gives unitScale 2;
     * setScale(2, 0.5) gives 1.
     */
    public void setScale(final float scale, final float unitScale) {
        this.baseScale = scale;
        this.setScaleUnit(unitScale);
    }

    /**
     * Uses a unit factor of 1, so the node's unit scale equals the given value.
     */
    public void setUniformScale(final float scale) {
        this.setScale(scale, 1.0f);
    }

    public SceneObject getParent() {
        return this.parent;
    }

    public void setDepthTestEnabled(final boolean value) {
        this.node.depthTestEnabled(value);
    }

    /**
     * Animators and the update listener are exclusive: the listener runs only when the list is
     * empty. Size is re-read on each pass, so an animator added during an update is also updated
     * in the same frame.
     */
    public void updateAnimators() {
        if (!this.animators.isEmpty()) {
            for (int i = 0; i < this.animators.size(); ++i) {
                this.animators.get(i).update();
            }
        } else if (this.updateListener != null) {
            this.updateListener.onUpdate();
        }
    }

    public Vector3 getPosition() {
        return this.node.position();
    }

    public void onDetach() {
    }

    public void onDestroy() {
    }

    public SceneNode getNode() {
        return this.node;
    }

    /**
     * Every animator in the list is cast to NotifiableAnimator, so this must only be called when
     * all of them are of that type.
     */
    public void notifyAnimators(final int type) {
        for (int i = 0; i < this.animators.size(); ++i) {
            ((NotifiableAnimator) this.animators.get(i)).onNotify(type);
        }
    }
}
