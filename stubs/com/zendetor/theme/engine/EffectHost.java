// Stand-in for the launcher's theme engine: the host a scene object lives in; it gives the script
// engine and the scene listeners, which the launcher fires on icon drags and desktop effects.
package com.zendetor.theme.engine;

import com.zendetor.theme.engine.listener.EffectListener;
import com.zendetor.theme.engine.listener.IconDragListener;

import theme_engine.script.ScriptEngine;

public class EffectHost {
    private final ScriptEngine scriptEngine;
    private final SceneListeners sceneListeners = new SceneListeners();

    public EffectHost(ScriptEngine scriptEngine) {
        this.scriptEngine = scriptEngine;
    }

    public ScriptEngine getScriptEngine() {
        return scriptEngine;
    }

    public SceneListeners getSceneListeners() {
        return sceneListeners;
    }

    public static class SceneListeners {
        private IconDragListener iconDragListener;
        private EffectListener effectListener;

        public void setIconDragListener(IconDragListener listener) {
            iconDragListener = listener;
        }

        public void setEffectListener(EffectListener listener) {
            effectListener = listener;
        }

        /** What the launcher does when an icon drag starts (true) or ends (false). */
        public void fireIconDrag(boolean start) {
            if (iconDragListener != null) {
                if (start) {
                    iconDragListener.onIconStartDrag();
                } else {
                    iconDragListener.onIconEndDrag();
                }
            }
        }

        /** What the launcher does when a desktop effect starts (true) or ends (false). */
        public void fireDesktopEffect(boolean start) {
            if (effectListener != null) {
                if (start) {
                    effectListener.onDesktopEffectStart();
                } else {
                    effectListener.onDesktopEffectEnd();
                }
            }
        }
    }
}
