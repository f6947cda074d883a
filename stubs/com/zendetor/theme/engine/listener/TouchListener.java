// Stand-in for the launcher's theme engine: touch events the engine hands to a hit scene object.
package com.zendetor.theme.engine.listener;

public interface TouchListener {
    void onTouchDown(float x, float y);

    void onTouchMove(float x, float y);

    void onTouchUp(float x, float y);
}
