// Stand-in for the Tapjoy SDK's TapjoyConnect: no server. It serves only what is put in its public
// static state, which starts empty, and reports each call through android.util.Log.
package com.tapjoy;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class TapjoyConnect {
    private static final String TAG = "TapjoyConnect";
    private static TapjoyConnect sInstance = null;

    /** What the Tapjoy server would send: the user's points, a display ad, a featured app. */
    public static Integer points = null;
    public static View displayAd = null;
    public static TapjoyFeaturedAppObject featuredApp = null;

    private TapjoyConnect() {}

    public static void requestTapjoyConnect(Context context, String appID, String secretKey) {
        Log.d(TAG, "requestTapjoyConnect " + appID);
        sInstance = new TapjoyConnect();
    }

    /** Null until requestTapjoyConnect. */
    public static TapjoyConnect getTapjoyConnectInstance() {
        return sInstance;
    }

    public void getTapPoints(TapjoyNotifier notifier) {
        // The notifier is called before getTapPoints returns here, while the real SDK asks its
        // server and answers later.
        if (points != null) notifier.getUpdatePoints("points", points);
        else notifier.getUpdatePointsFailed("no points");
    }

    public void showOffers() {
        // This only logs, while the real SDK opens the offer wall.
        Log.d(TAG, "showOffers");
    }

    public void getDisplayAd(TapjoyDisplayAdNotifier notifier) {
        if (displayAd != null) notifier.getDisplayAdResponse(displayAd);
        else notifier.getDisplayAdResponseFailed("no display ad");
    }

    public void getFeaturedApp(TapjoyFeaturedAppNotifier notifier) {
        if (featuredApp != null) notifier.getFeaturedAppResponse(featuredApp);
        else notifier.getFeaturedAppResponseFailed("no featured app");
    }

    public void showFeaturedAppFullScreenAd() {
        Log.d(TAG, "showFeaturedAppFullScreenAd " + (featuredApp == null ? null : featuredApp.name));
    }
}
