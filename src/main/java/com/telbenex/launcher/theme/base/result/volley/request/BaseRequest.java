/*
 * Base for requests whose URL is a base address, a path and query pairs. Each instance copies a
 * device and app parameter set that is built once per process on first use, then adds carrier,
 * network and language values read fresh, and subclasses add more through addParam. Every map
 * value is an already encoded "key=value" pair, so getUrl only joins values with "&".
 */
package com.telbenex.launcher.theme.base.result.volley.request;

import android.content.Context;
import android.text.TextUtils;

import com.telbenex.launcher.cmbase.utils.ChannelUtils;
import com.telbenex.launcher.cmbase.utils.EuropeUnionUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest implements UrlRequest {

    private static final String KEY_AID = "aid";
    private static final String KEY_OS_VERSION = "osv";
    private static final String KEY_BRAND = "brand";
    private static final String KEY_MODEL = "model";
    private static final String KEY_API_LEVEL = "api_level";
    private static final String KEY_APP_VERSION = "appv";
    private static final String KEY_APP_LANGUAGE = "app_lan";
    private static final String KEY_MCC = "mcc";
    private static final String KEY_MNC = "mnc";
    private static final String KEY_NMCC = "nmcc";
    private static final String KEY_NMNC = "nmnc";
    private static final String KEY_NET = "net";
    private static final String KEY_CHANNEL = "ch";
    private static final String KEY_LANGUAGE = "lan";
    private static final String KEY_PID = "pid";

    private static final String CHARSET_UTF8 = "UTF-8";

    /**
     * Filled once under its own lock, then shared read-only in practice by every instance's copy.
     */
    private static final Map<String, String> commonParams = new HashMap<String, String>();
    private static boolean commonParamsReady;
    /**
     * Written by every constructor, but only its value when the common map is first built decides
     * whether the Android ID is included, since the map is never rebuilt.
     */
    private static boolean hasAndroidId;

    private Map<String, String> params;

    /**
     * Double-checked initialization: the first caller fills the map inside the lock, and later
     * callers return the same map without locking.
     */
    public static Map<String, String> getCommonParams() {
        if (!commonParamsReady) {
            synchronized (commonParams) {
                if (!commonParamsReady) {
                    Context context = EuropeUnionUtils.getAppContext();

                    putParam(commonParams, KEY_PID, ChannelUtils.getProductId());
                    putParam(commonParams, KEY_CHANNEL, ChannelUtils.getChannel(context));

                    if (hasAndroidId) {
                        putParam(commonParams, KEY_AID,EuropeUnionUtils.getAndroidId(context));
                    }
                    putParam(commonParams, KEY_BRAND, EuropeUnionUtils.getBrand());
                    putParam(commonParams, KEY_MODEL, EuropeUnionUtils.getModel());
                    putParam(commonParams, KEY_OS_VERSION, EuropeUnionUtils.getOsVersion());
                    putParam(commonParams, KEY_API_LEVEL, EuropeUnionUtils.getApiLevel());
                    putParam(commonParams, KEY_APP_VERSION, EuropeUnionUtils.getAppVersion(context));
                    commonParamsReady = true;
                }
            }
        }
        return commonParams;
    }

    /**
     * hasAndroidId is set before getCommonParams runs so the first build already respects whether
     * the Android ID may be sent.
     */
    public BaseRequest() {
        hasAndroidId = EuropeUnionUtils.isAndroidIdAllowed(EuropeUnionUtils.getAppContext());
        params = new HashMap<String, String>();
        params.putAll(getCommonParams());
        addNetworkParams(params);
    }

    /**
     * Runs on every construction because carrier, network type and language can change while the
     * app runs; does nothing when params or the app context is null.
     */
    public static void addNetworkParams(Map<String, String> params) {
        if (params != null) {
            Context context = EuropeUnionUtils.getAppContext();
            if (context != null) {
                putParam(params, KEY_MCC, EuropeUnionUtils.getMcc(context));
                putParam(params, KEY_MNC, EuropeUnionUtils.getMnc(context));
                putParam(params, KEY_NMCC, EuropeUnionUtils.getNetworkMcc(context));
                putParam(params, KEY_NMNC, EuropeUnionUtils.getNetworkMnc(context));
                putParam(params, KEY_NET, EuropeUnionUtils.getNetworkType(context));
                putParam(params, KEY_LANGUAGE, EuropeUnionUtils.getLanguage(context));
            }
        }
    }
    
    /**
     * Stores "key=encodedValue" under key, e.g. key "model" and value "A B" give "model=A+B"; a
     * null key or value is skipped, and a repeated key replaces the earlier pair.
     */
    public static void putParam(Map<String, String> params, String key, String value) {
        if (key != null && value != null) {
            try {
                params.put(key, key + "=" + URLEncoder.encode(value, CHARSET_UTF8));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns this so subclass calls can be chained.
     */
    protected BaseRequest addParam(String key, String value) {
        putParam(params, key, value);
        return this;
    }


    protected abstract String getBaseUrl();

    protected abstract String getPath();

    @Override
    public abstract RequestStatusListener getListener();

    /**
     * Appends base, a slash if missing, the path, then the pairs, e.g. base "h", path "list?" and
     * pairs a=1, b=2 give "h/list?a=1&b=2" with pairs in HashMap order; no "?" is added, so the
     * path must end with its own separator.
     */
    @Override
    public String getUrl() {
        String baseUrl = getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            // An empty or null base URL yields an empty string instead of a bare path.
            return ""; 
        }
        StringBuilder sb = new StringBuilder();
        baseUrl = baseUrl.trim();
        sb.append(baseUrl);
        if (!baseUrl.endsWith("/")) {
            sb.append("/");
        }
        sb.append(getPath());
        if (!params.isEmpty()) {
            sb.append(TextUtils.join("&", params.values()));
        }
        return sb.toString();
    }

}
