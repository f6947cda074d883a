/*
 * Builds Volley request queues: either one shared queue from Volley's default setup, kept for the
 * process, or a new queue assembled from a disk cache, a network and an HTTP stack chosen by SDK
 * level. Each new queue is started before it is returned.
 */
package com.telbenex.launcher.theme.base.result.volley;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.File;

public class RequestQueueFactory {
    private static RequestQueue requestQueue;

    private final static String cacheDirName = "volley";

    /**
     * The user agent is package name, slash, versionCode (e.g. "com.example/12"), or the fixed
     * default if the package lookup fails; it is used only by the HttpClientStack branch, and a
     * non-null stack comes back unchanged.
     */
    public static HttpStack createHttpStack(Context context, HttpStack stack) {
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {}

        if (stack == null) {
            // Gingerbread and later use HurlStack over HttpURLConnection; older releases fall back
            // to AndroidHttpClient.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
                stack = new HurlStack();
            } else {
                stack = new HttpClientStack(android.net.http.AndroidHttpClient.newInstance(userAgent));
            }
        }
        return stack;
    }

    /**
     * Only the first call's context is used; later calls return the same queue whatever context
     * they pass.
     */
    public static RequestQueue getRequestQueue (Context app) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(app);
        }
        return requestQueue;
    }

    public static RequestQueue newRequestQueue(Context context, HttpStack stack,
            Network network) {
        return newRequestQueue(context, stack, network, null);
    }
    
    /**
     * A null cache becomes a DiskBasedCache in the "volley" folder under the app cache directory,
     * and a null network becomes a BasicNetwork over the resolved stack; when a network is given,
     * the stack is still resolved but goes unused.
     */
    public static RequestQueue newRequestQueue(Context context, HttpStack stack,
            Network network, Cache cache) {
        if (cache == null) {
            File cacheDir = new File(context.getCacheDir(), cacheDirName);
            cache = new DiskBasedCache(cacheDir);
        }

        stack = createHttpStack(context, stack);
        RequestQueue queue = new RequestQueue(cache, network == null ? new BasicNetwork(stack) : network);
        // start() launches the cache and network dispatcher threads, so requests can be added as
        // soon as this returns.
        queue.start();
        return queue;
    }
}
