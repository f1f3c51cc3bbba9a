/*
 * Implements both AdMob custom event listener interfaces and counts what a custom event reports,
 * received and failed ads, keeping the last banner view it was handed. log turns Robolectric's
 * ShadowLog entries into the message lists that tests compare with the stubs' logged calls.
 */
package com.dradavex.ads;

import android.view.View;

import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Plays the mediation host in tests: records what a custom event reports. */
class MediationHost implements CustomEventBannerListener, CustomEventInterstitialListener {
    int received = 0;
    int failed = 0;
    View view = null;

    public void onReceivedAd(View view) {
        this.view = view;
        received++;
    }

    /**
     * The interstitial callback carries no view, so view keeps whatever a banner request set.
     */
    public void onReceivedAd() {
        received++;
    }

    public void onFailedToReceiveAd() {
        failed++;
    }

    /**
     * Clicks are not recorded; no test checks them.
     */
    public void onClick() {}

    /** The messages logged under a tag, oldest first. */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }
}
