/*
 * Callbacks through which a request checks cancellation, reports an error response and asks
 * whether it may retry.
 */
package com.telbenex.launcher.theme.base.result.volley.request;

public interface RequestStatusListener {

    public boolean isCancelled();

    public void handleError(String response);

    public boolean isRetryable();
}
