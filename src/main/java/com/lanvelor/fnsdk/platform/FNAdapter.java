package com.lanvelor.fnsdk.platform;

import com.lanvelor.fnsdk.core.SsjjFNAdapter;

/**
 * What a game calls to get this channel's adapter.
 */
public class FNAdapter {

    private static SsjjFNAdapter sInstance;

    public static synchronized SsjjFNAdapter getInstance() {
        if (sInstance == null) {
            sInstance = new FNAdapterQiYu();
        }
        return sInstance;
    }
}
