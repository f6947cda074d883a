package com.telbenex.launcher.theme.base.result.callback;

import com.telbenex.launcher.theme.base.result.volley.request.UrlRequest;

public interface ResultCallback {

    public interface Listener<T> {
        public void onSuccess(UrlRequest request, T data);

        /** code 0: the request failed; 2: the response was empty or did not parse. */
        public void onFailure(UrlRequest request, int code, String detail);
    }
}
