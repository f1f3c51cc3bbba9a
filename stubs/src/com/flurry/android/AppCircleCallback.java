// Stand-in for the Flurry SDK's AppCircleCallback interface.
package com.flurry.android;

public interface AppCircleCallback {
    void onAdsUpdated(CallbackEvent event);

    void onMarketAppLaunchError(CallbackEvent event);
}
