// Stand-in for MoEngage's MoEHelper: the analytics service is not rebuilt, events are only logged.
package com.moe.pushlibrary;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class MoEHelper {
    private static final MoEHelper INSTANCE = new MoEHelper();

    public static MoEHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void trackEvent(String action, JSONObject attributes) {
        Log.d("MoEHelper", action + " " + attributes);
    }
}
