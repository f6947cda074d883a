// Stand-in for the launcher's theme engine: the base of its animators, which the engine advances
// once a frame; the host's own animators override update and reset.
package com.zendetor.theme.engine.config.animator;

import com.zendetor.config.SceneObject;

public class Animator {
    private SceneObject target;

    public void setTarget(SceneObject target) {
        this.target = target;
    }

    public SceneObject getTarget() {
        return target;
    }

    public void update() {
    }

    public void reset() {
    }
}
