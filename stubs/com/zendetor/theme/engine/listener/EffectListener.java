// Stand-in for the launcher's theme engine: desktop effect events.
package com.zendetor.theme.engine.listener;

public interface EffectListener {
    void onDesktopEffectStart();

    void onDesktopEffectEnd();
}
