/*
 * Adapts Greystripe banner and fullscreen ads to Google mediation custom events, keeping all SDK
 * objects in static fields that every adapter instance shares. initGreyStripe stores the key and
 * clears the time of the last shown interstitial. Banners reuse a single view, swap its listener
 * for each request, and refresh it. An interstitial request runs on the UI thread and is refused
 * within two minutes of the last display; otherwise it builds a new fullscreen ad and fetches it.
 * showInterstitial displays that ad when it is ready and records the time, which starts the next
 * two-minute wait.
 */
package com.dradavex.ads;

import android.app.Activity;
import android.util.Log;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.greystripe.sdk.GSAd;
import com.greystripe.sdk.GSAdErrorCode;
import com.greystripe.sdk.GSAdListener;
import com.greystripe.sdk.GSFullscreenAd;
import com.greystripe.sdk.GSMobileBannerAdView;

public class BBBGreyStripe implements CustomEventBanner, CustomEventInterstitial {
	
    private static GSFullscreenAd mFullscreenAd = null;
    private static GSMobileBannerAdView mBanner = null;
    private static GSAdListener mBannerListener = null;
    /**
     * Milliseconds of the last interstitial display. It is 0 after init, so the first request is
     * never held back.
     */
    private static long lastTime;
    /**
     * Banner views and fullscreen ads are created with the key from the most recent initGreyStripe
     * call.
     */
    private static String mKey = null;
    
    public static void initGreyStripe(final String key) {
    	Log.d("BBBGreyStripe", "initGreyStripe ");
    	mKey = key;
    	lastTime = 0;
    }
    
    public BBBGreyStripe() {}
    
    public void requestBannerAd(final CustomEventBannerListener listener, Activity activity, 
                    String label, String serverParameter, AdSize size, MediationAdRequest request) {
    	
    	Log.d("BBBGreyStripe", "Custom banner ad called!!!");
        
        // The view is created once and kept. It is built with the key current at that moment, so a
        // later initGreyStripe key never reaches it.
        if(mBanner == null) {
        	Log.d("BBBGreyStripe", "Create banner view");
            mBanner = new GSMobileBannerAdView(BBBAds.getInstance().getContext(), mKey);
        }
        
        // This listener is tied to this request's mediation listener and replaces the last request's.
        // On a fetch it hands over the shared banner view.
        mBanner.removeListener(mBannerListener);
        mBanner.addListener(mBannerListener = new GSAdListener() {
                public void onFailedToFetchAd(GSAd ad, GSAdErrorCode errorCode) {
                	Log.d("BBBGreyStripe", "requestBannerAd onFailedToFetchAd: " + errorCode);
                	listener.onFailedToReceiveAd();
                }

                public void onFetchedAd(GSAd ad) {
                	Log.d("BBBGreyStripe", "requestBannerAd onFetchedAd");
                	// The shared static view is handed over, so every successful request returns
                	// the same object.
                	listener.onReceivedAd(mBanner);
                }

                public void onAdClickthrough(GSAd ad) {
                	Log.d("BBBGreyStripe", "requestBannerAd onAdClickthrough");
                	listener.onClick();
                }

                public void onAdDismissal(GSAd ad) {
                	Log.d("BBBGreyStripe", "requestBannerAd onAdDismissal");
                }
            });
        
        // Starts a fetch, and the result goes to whichever listener is attached when it arrives.
        mBanner.refresh();    
    }
              
    public void requestInterstitialAd(final CustomEventInterstitialListener listener, Activity activity,
                    String label, String serverParameter, MediationAdRequest request) {
        
    	Log.d("BBBGreyStripe", "Custom fullscreen ad called!!!");
        
    	((Activity)BBBAds.getInstance().getContext()).runOnUiThread(new Runnable() {
            public void run() {
            	// Example: after a display at 1,000,000 ms, a request at 1,100,000 is below
            	// 1,120,000 and fails, while one at 1,120,000 goes ahead. lastTime is set only on
            	// display, so ads fetched but never shown start no wait.
            	if(System.currentTimeMillis() < lastTime + (2 * 60 * 1000) )
            	{
            		Log.d("BBBGreyStripe", "Requires two minutes between interstitial ads");
            		listener.onFailedToReceiveAd();
            	}
            	else
            	{
		        	// Each accepted request replaces the previous ad, and showInterstitial acts on
		        	// whichever was stored last.
		        	mFullscreenAd = new GSFullscreenAd(BBBAds.getInstance().getContext(), mKey);
		        	
		        	mFullscreenAd.addListener(new GSAdListener() {
		                public void onFailedToFetchAd(GSAd ad, GSAdErrorCode errorCode) {
		                	Log.d("BBBGreyStripe", "requestInterstitialAd onFailedToFetchAd: " + errorCode);
		                    listener.onFailedToReceiveAd();
		                }
		
		                public void onFetchedAd(GSAd ad) {
		                	Log.d("BBBGreyStripe", "requestInterstitialAd onFetchedAd");
		                	listener.onReceivedAd();
		                }
		
		                public void onAdClickthrough(GSAd ad) {
		                	Log.d("BBBGreyStripe", "requestInterstitialAd onAdClickthrough");
		                }
		
		                public void onAdDismissal(GSAd ad) {
		                	Log.d("BBBGreyStripe", "requestInterstitialAd onAdDismissal");
		                }
		            });
		        	mFullscreenAd.fetch();            		
            	}
            }
    	});
    }

    public void showInterstitial() {
        // Only a fetched ad is displayed. When none is ready, lastTime stays unchanged, so the
        // next request is not delayed.
        if (mFullscreenAd.isAdReady()) {
            Log.d("BBBGreyStripe", "showInterstitial");
            mFullscreenAd.display();
            lastTime = System.currentTimeMillis();
        } else {
        	Log.d("BBBGreyStripe", "Interstitial ad is not ready");
        }
    }
}
