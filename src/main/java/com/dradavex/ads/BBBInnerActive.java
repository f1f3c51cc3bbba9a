/*
 * Adapts inneractive banners to Google mediation custom events. Each request first checks the
 * WebView database for the BBBAds context and fails at once when it is null. Otherwise it builds a
 * fresh ad view and maps the SDK's four callbacks onto the mediation listener: a real ad is made
 * visible and handed over, a default ad or a failure reports failure, and a click reports a click.
 */
package com.dradavex.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebViewDatabase;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.inneractive.api.ads.InneractiveAdComponent;
import com.inneractive.api.ads.InneractiveAdEventsListener;
import com.inneractive.api.ads.InneractiveAdView;

public final class BBBInnerActive implements CustomEventBanner {
	
    private InneractiveAdView iaView = null;
    
    public BBBInnerActive() {}
              
    public void requestBannerAd(final CustomEventBannerListener listener, Activity activity, 
                    String label, String serverParameter, AdSize size, MediationAdRequest request) {
        
    	Log.d("BBBInnerActive", "Custom ad called!!!");
    	
        WebViewDatabase wvdb = WebViewDatabase.getInstance(BBBAds.getInstance().getContext());
        // Without the WebView database no ad can be shown
        if(wvdb == null){
        	Log.e("BBBInnerActive", "ERROR: Webcache is null");    
        	listener.onFailedToReceiveAd();       	
        } else {
	        // A new view is made for every request and kept in a local, so it leaves this method
	        // only through the callbacks below.
	        InneractiveAdView iaView = createAdView(BBBAds.getInstance().getContext());
	        iaView.setListener(new InneractiveAdEventsListener() {
				
				@Override
				public void inneractiveOnReceiveDefaultAd(InneractiveAdView ad) {
					// A default ad is no paid ad, so mediation hears failure and moves on.
					Log.d("BBBInnerActive", "~~~~~~ Received DEFAULT InnerActive Ad " + ad + "~~~~~~~~~~~~~");					
					listener.onFailedToReceiveAd();
				}
				
				@Override
				public void inneractiveOnReceiveAd(InneractiveAdView ad) {
					Log.d("BBBInnerActive", "~~~~~~ Received InnerActive Ad " + ad + "~~~~~~~~~~~~~");
					// Only a paid ad reaches the listener, and it is already visible when handed
					// over.
					ad.setVisibility(View.VISIBLE);
					listener.onReceivedAd(ad);
				}
				
				@Override
				public void inneractiveOnFailedToReceiveAd(InneractiveAdView ad) {
					Log.d("BBBInnerActive", "~~~~~~ Failed to Receive InnerActive Ad " + ad + "~~~~~~~~~~~~~");
					listener.onFailedToReceiveAd();
				}
				
				@Override
				public void inneractiveOnClickAd(InneractiveAdView ad) {
					Log.d("BBBInnerActive", "~~~~~~ You clicked teh ad hurray!" + ad + " ~~~~~~~~~~~~~");
					listener.onClick();
				}
			});        
        }
    }
    
    /**
     * Static, so a view with the same settings can be built without an adapter instance.
     */
    static public InneractiveAdView createAdView(Context context) {
    	// Passes the fixed arguments shown to the SDK factory and returns its view unchanged; the
    	// caller attaches the listener.
    	InneractiveAdView adView = InneractiveAdComponent.getAdView(context, "EMPTY", (byte) 0, 0);
		Log.d("BBBInnerActive", " ^^^^^^^^^^^^^ Creating new inner-active ad " + adView + " ^^^^^^^^^^^^^^^");
		return adView;
    }
    
}
