package com.dradavex.ads;

import android.view.View;

import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

/** Plays the mediation host in tests: records what a custom event reports. */
class MediationHost implements CustomEventBannerListener, CustomEventInterstitialListener {
    int received = 0;
    int failed = 0;
    View view = null;

    public void onReceivedAd(View view) {
        this.view = view;
        received++;
    }

    public void onReceivedAd() {
        received++;
    }

    public void onFailedToReceiveAd() {
        failed++;
    }

    public void onClick() {}
}
