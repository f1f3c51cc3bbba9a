// Stand-in for the Flurry SDK's FlurryAgent: no server; it reports each call through android.util.Log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static AppCircle sAppCircle = null;

    public static void setCatalogIntentName(String intentName) {
        Log.d(TAG, "setCatalogIntentName " + intentName);
    }

    public static void enableAppCircle() {
        Log.d(TAG, "enableAppCircle");
        if (sAppCircle == null) sAppCircle = new AppCircle();
    }

    /** Null until enableAppCircle. */
    public static AppCircle getAppCircle() {
        return sAppCircle;
    }

    /**
     * Only logs in this stub; the real call starts a Flurry analytics session.
     */
    public static void onStartSession(Context context, String apiKey) {
        Log.d(TAG, "onStartSession " + apiKey);
    }

    public static void onEndSession(Context context) {
        Log.d(TAG, "onEndSession");
    }

    public static void logEvent(String event, Map<String, String> parameters) {
        Log.d(TAG, "logEvent " + event + " " + parameters);
    }
}
