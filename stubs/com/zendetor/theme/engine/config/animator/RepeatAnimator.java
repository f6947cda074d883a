// Stand-in for the launcher's theme engine: an animator that runs a given number of times.
package com.zendetor.theme.engine.config.animator;

public class RepeatAnimator extends Animator {
    private int repeatCount;

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public int getRepeatCount() {
        return repeatCount;
    }
}
