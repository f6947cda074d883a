/*
 * Accepts broadcasts and ignores them, because onReceive has an empty body.
 */
package com.telbenex.launcher.theme.base.result.volley.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
