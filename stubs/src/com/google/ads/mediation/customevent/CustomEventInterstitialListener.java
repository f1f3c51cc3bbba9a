// Stand-in for the Google AdMob mediation host's interstitial listener: the host implements it.
package com.google.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
    void onReceivedAd();

    void onFailedToReceiveAd();
}
