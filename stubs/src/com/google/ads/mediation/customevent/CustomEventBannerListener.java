// Stand-in for the Google AdMob mediation host's banner listener: the host implements it.
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
    void onReceivedAd(View view);

    void onFailedToReceiveAd();

    void onClick();
}
