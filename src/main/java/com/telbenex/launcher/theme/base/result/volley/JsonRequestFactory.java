/*
 * Wraps a Volley JSON object request so its outcome reaches a ResultCallback.Listener: a non-null
 * parsed result goes to onSuccess, while a null parse result, a parser exception or a network
 * error goes to onFailure with code 2 or 0.
 */
package com.telbenex.launcher.theme.base.result.volley;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telbenex.launcher.theme.base.result.callback.ResultCallback;

import org.json.JSONObject;

public class JsonRequestFactory {
    public interface JsonParser<K> {
        public K parse(JSONObject object);
    }

    /**
     * JsonObjectRequest sends params as the body and picks POST when params is non-null, GET when
     * it is null; both callbacks run on Volley's delivery thread.
     */
    public static <T> JsonObjectRequest createRequest(String url, JSONObject params,
            final ResultCallback.Listener<T> listener,
            final JsonParser<T> parser) {

        return new JsonObjectRequest(url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            T data = parser.parse(response);
                            if (data == null) {
                                // 2: empty or unparsable response
                                listener.onFailure(null, 2, null);
                            } else {
                                listener.onSuccess(null, data);
                            }
                        } catch (Exception e) {
                            // A thrown parser exception is reported exactly like a null result, so
                            // the listener cannot tell the two apart.
                            listener.onFailure(null, 2, null);
                        }
                    }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // 0: request failed
                listener.onFailure(null, 0, null);
            }

        });
    }
}
