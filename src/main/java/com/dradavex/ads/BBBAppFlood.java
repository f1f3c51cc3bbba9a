/*
 * Adapts the AppFlood SDK to Google mediation custom banner and interstitial events. initAppFlood
 * stores the app ID and secret key in static fields and initializes the SDK on the UI thread of
 * the activity that BBBAds holds. Each request and the show call also post to that UI thread,
 * build or show AppFlood views there, and report success to the mediation listener without waiting
 * for any SDK callback.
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
import com.papaya.appflood.AFBannerView;
import com.papaya.appflood.AppFlood;

public class BBBAppFlood implements CustomEventBanner, CustomEventInterstitial {
	
    /**
     * Static, so every adapter instance the mediation layer creates sees the values from the
     * latest initAppFlood call.
     */
    private static String mAppID = null;
    private static String mSecretKey = null;
    
    public static void initAppFlood(final String appID, final String secretKey) {
    	mAppID = appID;
    	mSecretKey = secretKey;
	    ((Activity) BBBAds.getInstance().getContext()).runOnUiThread(new Runnable() {
	            public void run() {
	            	Log.d("BBBAppFlood", "initAppFlood " + mAppID);
	            	AppFlood.initialize((Activity) BBBAds.getInstance().getContext(), mAppID, mSecretKey, 0);
	            }
	        });
    }
    
    public static void destroyAppFlood() {
    	AppFlood.destroy();
    }
    
    public BBBAppFlood() {}
    
    public void requestBannerAd(final CustomEventBannerListener listener, Activity activity, 
                    String label, String serverParameter, AdSize size, MediationAdRequest request) {
    	
    	((Activity) BBBAds.getInstance().getContext()).runOnUiThread(new Runnable() {
            public void run() {
            	Log.d("BBBAppFlood", "requestBannerAd");
            	AFBannerView banner = new AFBannerView((Activity) BBBAds.getInstance().getContext(), 12, true); 
            	// Success is reported as soon as the view is built, and nothing waits for the
            	// banner to load.
            	listener.onReceivedAd(banner);
            }
        });
    	
    }
              
    public void requestInterstitialAd(final CustomEventInterstitialListener listener, Activity activity,
                    String label, String serverParameter, MediationAdRequest request) {
        
    	((Activity) BBBAds.getInstance().getContext()).runOnUiThread(new Runnable() {
            public void run() {
            	Log.d("BBBAppFlood", "requestInterstitialAd");
            	// This reports ready at once with nothing fetched; the panel is only requested
            	// when showInterstitial runs.
            	listener.onReceivedAd();
            }
        });
    	
    }

    public void showInterstitial() {
    	
    	((Activity) BBBAds.getInstance().getContext()).runOnUiThread(new Runnable() {
            public void run() {
            	Log.d("BBBAppFlood", "showInterstitialAd");
            	AppFlood.showPanel((Activity) BBBAds.getInstance().getContext(), 21);
            }
        });
    	
    }
}
