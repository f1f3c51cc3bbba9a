// Stand-in for the Flurry SDK's AppCircle: it serves only the offers put in `offers`, which starts
// empty, and reports cookies and accepted offers through android.util.Log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppCircle {
    private static final String TAG = "AppCircle";

    /** What the ad server would send. */
    public static final List<Offer> offers = new ArrayList<Offer>();

    AppCircle() {}

    public boolean hasAds() {
        return !offers.isEmpty();
    }

    /**
     * The hook is ignored in this stub; the real AppCircle serves offers for the named hook from
     * Flurry's server.
     */
    public Offer getOffer(String hook) {
        return offers.isEmpty() ? null : offers.get(0);
    }

    public List<Offer> getAllOffers(String hook) {
        return new ArrayList<Offer>(offers);
    }

    public void setAppCircleCallback(AppCircleCallback callback) {
        Log.d(TAG, "setAppCircleCallback");
    }

    public void clearUserCookies() {
        Log.d(TAG, "clearUserCookies");
    }

    public void addUserCookie(String key, String value) {
        Log.d(TAG, "cookie " + key + "=" + value);
    }

    public void acceptOffer(Context context, long offerId) {
        Log.d(TAG, "acceptOffer " + offerId);
    }
}
