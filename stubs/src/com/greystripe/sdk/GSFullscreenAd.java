// Stand-in for the Greystripe SDK's GSFullscreenAd: no server. A fetch gets an ad only while
// `served` is set (it starts unset), and each call is reported through android.util.Log.
package com.greystripe.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GSFullscreenAd implements GSAd {
    private static final String TAG = "GSFullscreenAd";

    /** Whether the Greystripe server would send a fullscreen ad. */
    public static boolean served = false;

    private final String mAppID;
    private final List<GSAdListener> mListeners = new ArrayList<GSAdListener>();
    private boolean mReady = false;

    public GSFullscreenAd(Context context, String appID) {
        mAppID = appID;
    }

    public void addListener(GSAdListener listener) {
        mListeners.add(listener);
    }

    public void fetch() {
        Log.d(TAG, "fetch " + mAppID);
        mReady = served;
        // Listeners hear the result before fetch returns here, while the real SDK fetches over the
        // network and reports later.
        for (GSAdListener listener : mListeners) {
            if (mReady) listener.onFetchedAd(this);
            else listener.onFailedToFetchAd(this, GSAdErrorCode.NO_AD);
        }
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void display() {
        Log.d(TAG, "display " + mAppID);
        mReady = false;
    }
}
