// Stand-in for the particle renderer's host: the same host as the theme engine's, under the name
// the particle side uses.
package com.render.scene.node;

import theme_engine.script.ScriptEngine;

public class EffectHost extends com.zendetor.theme.engine.EffectHost {
    public EffectHost(ScriptEngine scriptEngine) {
        super(scriptEngine);
    }
}
