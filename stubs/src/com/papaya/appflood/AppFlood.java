// Stand-in for the AppFlood SDK's AppFlood: no server; it reports each call through android.util.Log.
package com.papaya.appflood;

import android.app.Activity;
import android.util.Log;

public class AppFlood {
    private static final String TAG = "AppFlood";

    public static void initialize(Activity activity, String appID, String secretKey, int adType) {
        Log.d(TAG, "initialize " + appID);
    }

    /**
     * This only logs, while the real SDK shows the panel.
     */
    public static void showPanel(Activity activity, int panelType) {
        Log.d(TAG, "showPanel " + panelType);
    }

    public static void destroy() {
        Log.d(TAG, "destroy");
    }
}
