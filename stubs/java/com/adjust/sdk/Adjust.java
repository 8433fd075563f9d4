// Stand-in for the Adjust SDK (com.adjust.sdk.Adjust): keeps the tracked events and global
// parameters in memory and logs them; nothing is sent.
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Adjust {
    private static final String TAG = "Adjust";
    /**
     * Only this stub keeps readable records of events and parameters; the Adjust SDK exposes no
     * such lists.
     */
    public static final List<AdjustEvent> trackedEvents = new ArrayList<>();
    public static final Map<String, String> globalCallbackParameters = new LinkedHashMap<>();
    public static final Map<String, String> globalPartnerParameters = new LinkedHashMap<>();

    private Adjust() {
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d(TAG, "trackEvent " + event);
        trackedEvents.add(event);
    }

    public static void addGlobalCallbackParameter(String key, String value) {
        Log.d(TAG, "global callback parameter " + key + "=" + value);
        globalCallbackParameters.put(key, value);
    }

    public static void addGlobalPartnerParameter(String key, String value) {
        Log.d(TAG, "global partner parameter " + key + "=" + value);
        globalPartnerParameters.put(key, value);
    }
}
