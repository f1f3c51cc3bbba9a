// Stand-in for the InnerActive SDK's InneractiveAdEventsListener interface.
package com.inneractive.api.ads;

public interface InneractiveAdEventsListener {
    void inneractiveOnReceiveDefaultAd(InneractiveAdView ad);

    void inneractiveOnReceiveAd(InneractiveAdView ad);

    void inneractiveOnFailedToReceiveAd(InneractiveAdView ad);

    void inneractiveOnClickAd(InneractiveAdView ad);
}
