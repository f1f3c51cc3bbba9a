// Stand-in for the Greystripe SDK's GSAd: an ad that its listeners hear from.
package com.greystripe.sdk;

public interface GSAd {
    void addListener(GSAdListener listener);
}
