package com.zendetor.config;

import com.cmcm.gl.engine.c3dengine.node.SceneNode;
import com.render.scene.node.EffectHost;

import theme_engine.script.CommandParser.ParameterObject;

/**
 * A scene object around one effect node, given as view. Its base properties and base commands are
 * SceneObject's: applyProperties, and invoke for every command a subclass leaves unmatched.
 */
public class EffectNode extends SceneObject {
    protected final SceneNode view;

    public EffectNode(EffectHost host, SceneNode view) {
        super(host, view);
        this.view = view;
    }

    public ParameterObject executeCommand(String command, ParameterObject... params) {
        return invoke(command, params);
    }

    /** Advances the animators; subclasses draw their node after this. */
    public void redraw() {
        updateAnimators();
    }

    public void reset() {
        markAllAnimatorsRemoved();
    }
}
