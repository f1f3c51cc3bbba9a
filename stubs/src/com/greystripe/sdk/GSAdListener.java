// Stand-in for the Greystripe SDK's GSAdListener interface.
package com.greystripe.sdk;

public interface GSAdListener {
    void onFailedToFetchAd(GSAd ad, GSAdErrorCode errorCode);

    void onFetchedAd(GSAd ad);

    void onAdClickthrough(GSAd ad);

    void onAdDismissal(GSAd ad);
}
