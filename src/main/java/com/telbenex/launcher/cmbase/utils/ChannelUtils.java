package com.telbenex.launcher.cmbase.utils;

import android.content.Context;

import theme3d.gold.butterfly.neon.flower.R;

/**
 * This build's product id and channel, from the settings in res/values/strings.xml.
 */
public class ChannelUtils {
    public static String getProductId() {
        return EuropeUnionUtils.getAppContext().getString(R.string.product_id);
    }

    public static String getChannel(Context context) {
        return context.getString(R.string.channel);
    }
}
