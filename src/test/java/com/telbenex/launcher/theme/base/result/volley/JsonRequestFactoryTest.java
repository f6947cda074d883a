/*
 * Sends real HTTP requests built by JsonRequestFactory to a local JDK HttpServer and turns each
 * callback into a string that names the outcome and data or code. The server answers /theme with a
 * small JSON object, and fetch runs each request on a fresh queue, polls until a callback fires,
 * then stops the queue. A parsed value reaches onSuccess. A parser that returns null or throws
 * gives code 2, and a path the server does not handle gives code 0.
 */
package com.telbenex.launcher.theme.base.result.volley;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.telbenex.launcher.theme.base.result.callback.ResultCallback;
import com.telbenex.launcher.theme.base.result.volley.request.UrlRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonRequestFactoryTest {
    private HttpServer server;
    private String base;

    /**
     * Returns null when "name" is absent; for the server's body it yields "Gold Butterfly".
     */
    private static final JsonRequestFactory.JsonParser<String> NAME = new JsonRequestFactory.JsonParser<String>() {
        @Override
        public String parse(JSONObject object) {
            return object.optString("name", null);
        }
    };

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, read back after start to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/theme", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = "{\"name\":\"Gold Butterfly\"}".getBytes("UTF-8");
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                // Passing the exact body length makes the response fixed-length rather than
                // chunked.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String fetch(String path, JsonRequestFactory.JsonParser<String> parser) throws InterruptedException {
        // A new queue per fetch, stopped before returning, so no dispatch threads outlive a call.
        RequestQueue queue = RequestQueueFactory.newRequestQueue(RuntimeEnvironment.getApplication(), null, null);
        // A one-element array lets the anonymous listener record the outcome, since captured
        // locals must be effectively final.
        final String[] result = new String[1];
        queue.add(JsonRequestFactory.createRequest(base + path, null, new ResultCallback.Listener<String>() {
            @Override
            public void onSuccess(UrlRequest request, String data) {
                result[0] = "success " + data;
            }

            @Override
            public void onFailure(UrlRequest request, int code, String detail) {
                result[0] = "failure " + code;
            }
        }, parser));
        // Polls at most 1000 times, 10 ms apart, for about 10 s in all. The main looper is idled
        // each time so callbacks posted to it run, and a null return means none arrived in time.
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        queue.stop();
        return result[0];
    }

    @Test
    public void parsedResponseReachesOnSuccess() throws InterruptedException {
        assertEquals("success Gold Butterfly", fetch("/theme", NAME));
    }

    /**
     * Both parsers get the same valid body, so these code-2 failures arise in the parse step: one
     * returns null, the other throws an unchecked exception for the missing key.
     */
    @Test
    public void emptyOrUnparsableResponseIsCode2AndHttpErrorIsCode0() throws InterruptedException {
        assertEquals("failure 2", fetch("/theme", new JsonRequestFactory.JsonParser<String>() {
            @Override
            public String parse(JSONObject object) {
                return null;
            }
        }));
        assertEquals("failure 2", fetch("/theme", new JsonRequestFactory.JsonParser<String>() {
            @Override
            public String parse(JSONObject object) {
                try {
                    return object.getString("missing");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }));
        // /missing has no handler, so the server answers with an HTTP error status, reported as
        // code 0.
        assertEquals("failure 0", fetch("/missing", NAME));
    }
}
