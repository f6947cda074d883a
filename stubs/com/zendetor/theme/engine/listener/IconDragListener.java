// Stand-in for the launcher's theme engine: icon drag events.
package com.zendetor.theme.engine.listener;

public interface IconDragListener {
    void onIconStartDrag();

    void onIconEndDrag();
}
