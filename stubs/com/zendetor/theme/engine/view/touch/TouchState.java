// Stand-in for the launcher's theme engine: whether touch move events are delivered.
package com.zendetor.theme.engine.view.touch;

public class TouchState {
    public static boolean touchMoveEnabled;
}
