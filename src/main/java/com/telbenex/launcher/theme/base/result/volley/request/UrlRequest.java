/*
 * Contract for a request that supplies its complete URL and the listener tracking its status.
 */
package com.telbenex.launcher.theme.base.result.volley.request;

public interface UrlRequest {

    public String getUrl();

    public RequestStatusListener getListener();
}
