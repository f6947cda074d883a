/*
 * A single callback that receives a flag, an event string and a string array.
 */
package com.telbenex.base.beautify;

public interface BeautifyListener {
    public void onEvent(boolean hadResults, String event, String results[]);
}
