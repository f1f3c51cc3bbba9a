// Stand-in for the Tapjoy SDK's TapjoyFeaturedAppNotifier interface.
package com.tapjoy;

public interface TapjoyFeaturedAppNotifier {
    void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredAppObject);

    void getFeaturedAppResponseFailed(String error);
}
