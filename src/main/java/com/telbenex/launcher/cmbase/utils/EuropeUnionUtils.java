/*
 * Collects device, SIM, network and locale facts as strings, and decides whether the device counts
 * as being in the EU. ThemeController.init stores the app context here, and getAppContext hands it
 * out later; every other method takes a context on each call. isAndroidIdAllowed uses the EU test
 * and, inside the EU, also reads the stored agreement from the preferences named by PREFS_NAME and
 * AGREE_KEY.
 */
package com.telbenex.launcher.cmbase.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Device, network and EU facts for requests and the agreement flow.
 */
public class EuropeUnionUtils {
    /**
     * Twenty-seven lower-case two-letter ISO country codes. Lookups lowercase their input first,
     * so upper-case codes from the system still match.
     */
    private static final Set<String> EU_COUNTRIES = new HashSet<String>(Arrays.asList("at", "be",
            "bg", "cy", "cz", "de", "dk", "ee", "es", "fi", "fr", "gr", "hr", "hu", "ie", "it", "lt",
            "lu", "lv", "mt", "nl", "pl", "pt", "ro", "se", "si", "sk"));
    /** Where the agreement answer is stored; LoadingCircleView reads it through these too. */
    public static final String PREFS_NAME = "isFirstLauncher";
    public static final String AGREE_KEY = "isAgreeEuropeUnionProtocol";

    /**
     * This is null until setAppContext runs. getAppContext, and ChannelUtils.getProductId through
     * it, need that call to have happened first.
     */
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** The SIM's country, else the network's, else the locale's, decides. */
    public static boolean isInEuropeUnion(Context context) {
        TelephonyManager telephony = getTelephony(context);
        String country = telephony.getSimCountryIso();
        // TextUtils.isEmpty treats null and empty alike. Without a SIM country the check falls to
        // the network's country, and then to the default locale's.
        if (TextUtils.isEmpty(country)) {
            country = telephony.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Locale.US keeps the lowercasing the same whatever the default locale is. When the locale
        // has no country, the empty string gives false.
        return EU_COUNTRIES.contains(country.toLowerCase(Locale.US));
    }

    /** Outside the EU, or once the agreement is stored. */
    public static boolean isAndroidIdAllowed(Context context) {
        // The EU check runs first, so outside the EU the preferences are never read. Inside it, a
        // missing key counts as not agreed.
        return !isInEuropeUnion(context)
                || context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(AGREE_KEY, false);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getApiLevel() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getAppVersion(Context context) {
        try {
            // Returns the versionCode as text. If the package manager can't find this app's own
            // package, the result is null.
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getMcc(Context context) {
        return mcc(getTelephony(context).getSimOperator());
    }

    public static String getMnc(Context context) {
        return mnc(getTelephony(context).getSimOperator());
    }

    public static String getNetworkMcc(Context context) {
        return mcc(getTelephony(context).getNetworkOperator());
    }

    public static String getNetworkMnc(Context context) {
        return mnc(getTelephony(context).getNetworkOperator());
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Returns null when no network is active; otherwise returns the type name, such as WIFI or
        // MOBILE.
        return info == null ? null : info.getTypeName();
    }

    public static String getLanguage(Context context) {
        // Takes the first entry of the configuration's locale list. Configuration.getLocales needs
        // API level 24.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    private static TelephonyManager getTelephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    // An operator is the three-digit MCC followed by the two- or three-digit MNC.
    private static String mcc(String operator) {
        // Only strings longer than three characters are split. For example, 23415 gives 234 here
        // and 15 from mnc. null, an empty string or exactly three characters give null from both.
        return operator != null && operator.length() > 3 ? operator.substring(0, 3) : null;
    }

    private static String mnc(String operator) {
        return operator != null && operator.length() > 3 ? operator.substring(3) : null;
    }
}
