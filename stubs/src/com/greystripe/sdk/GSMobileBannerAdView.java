// Stand-in for the Greystripe SDK's banner view: a plain View. A refresh gets an ad only while
// `served` is set (it starts unset), and each refresh is reported through android.util.Log.
package com.greystripe.sdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GSMobileBannerAdView extends View implements GSAd {
    private static final String TAG = "GSMobileBannerAdView";

    /** Whether the Greystripe server would send a banner. */
    public static boolean served = false;

    private final String mAppID;
    private final List<GSAdListener> mListeners = new ArrayList<GSAdListener>();

    public GSMobileBannerAdView(Context context, String appID) {
        super(context);
        mAppID = appID;
    }

    public void addListener(GSAdListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(GSAdListener listener) {
        mListeners.remove(listener);
    }

    public void refresh() {
        Log.d(TAG, "refresh " + mAppID);
        // Listeners hear the result before refresh returns here, while the real view loads over
        // the network and reports later.
        for (GSAdListener listener : mListeners) {
            if (served) listener.onFetchedAd(this);
            else listener.onFailedToFetchAd(this, GSAdErrorCode.NO_AD);
        }
    }
}
