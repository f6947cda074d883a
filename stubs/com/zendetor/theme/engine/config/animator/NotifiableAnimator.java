// Stand-in for the launcher's theme engine: an animator that is told of scene events by type.
package com.zendetor.theme.engine.config.animator;

public abstract class NotifiableAnimator extends Animator {
    public abstract void onNotify(int type);
}
