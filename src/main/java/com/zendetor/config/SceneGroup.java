package com.zendetor.config;

import com.zendetor.theme.engine.EffectHost;

/**
 * A scene object that is the parent of others.
 */
public class SceneGroup extends SceneObject {
    public SceneGroup(EffectHost scene) {
        super(scene);
    }
}
