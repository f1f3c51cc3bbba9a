/*
 * Bridges the Tapjoy SDK to native code and to AdMob custom-event mediation. initTapjoy must run
 * first: it stores the app ID and secret key in static fields and starts the Tapjoy connection,
 * and the banner and interstitial requests fail through their listeners while either field is
 * null. Every entry point refreshes the point balance through updateTapjoyPoints. Its single
 * shared PointsNotifier hands the total to the native gotTapjoyPoints via the BBBAds event queue.
 * Ads are fetched only once TapjoyConnect reports an instance; otherwise the listener is told the
 * request failed.
 */
package com.dradavex.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import com.tapjoy.TapjoyFeaturedAppObject;
import com.tapjoy.TapjoyNotifier;

public class BBBTapjoy implements CustomEventBanner, CustomEventInterstitial {

	/**
	 * Created lazily on the first points request that finds a Tapjoy instance, then reused for
	 * every later request.
	 */
	private static PointsNotifier 	tjNotifier = null;
	private static String 			mAppID = null;
	private static String 			mSecretKey = null;
    
    /**
     * Uses the context held by BBBAds, so that must already be set; the ad request methods fail
     * until this has stored both credentials.
     */
    public static void initTapjoy(String inAppID, String inSecretKey)
    {
    	mAppID = inAppID;
    	mSecretKey = inSecretKey;
    	
    	Log.d("BBBTapjoy", "initTapjoy ");
    	
    	TapjoyConnect.requestTapjoyConnect(BBBAds.getInstance().getContext(), mAppID, mSecretKey);
    }
    
    public static void updateTapjoyPoints()
    {
    	Log.d("BBBTapjoy", "updateTapjoyPoints");
    	// No instance means the connect request has not completed, so the refresh is skipped with
    	// only a log line and no retry is scheduled.
    	if (TapjoyConnect.getTapjoyConnectInstance() != null)
		{
			if (tjNotifier == null)
				tjNotifier = new PointsNotifier();
			TapjoyConnect.getTapjoyConnectInstance().getTapPoints(tjNotifier);
		}
    	else
    		Log.e("BBBTapjoy", "ERROR TapjoyConnect not finished loading");
    }
    
    /**
     * The cast requires the BBBAds context to be an Activity. Points are refreshed on the UI
     * thread just before the offer wall opens.
     */
    public static void showTapjoyOfferList() {
        ((Activity) BBBAds.getInstance().getContext()).runOnUiThread(new Runnable() {
            public void run() {
		    	Log.d("BBBTapjoy", "showTapjoyOfferList");
		    	
		    	updateTapjoyPoints();
		    	
		    	if (TapjoyConnect.getTapjoyConnectInstance() != null) //tapjoy connect must have finished loading successfully
				{				
					TapjoyConnect.getTapjoyConnectInstance().showOffers();
				}
		    	else
		    		Log.e("BBBTapjoy", "ERROR TapjoyConnect not finished loading");
            }
        });
    }
    
    private static class PointsNotifier implements TapjoyNotifier
    {
        public PointsNotifier() {}

        /**
         * Called by Tapjoy with the current balance; the total goes through BBBAds.queueEvent
         * instead of a direct call, so gotTapjoyPoints runs wherever that queue executes.
         */
        public void getUpdatePoints(String currencyName, int pointTotal)
        {
        	Log.d("BBBTapjoy", "getUpdatePoints: " + currencyName + ":" + pointTotal);
        	
        	BBBAds.getInstance().queueEvent(new Runnable() {
				@Override
				public void run() {
					gotTapjoyPoints(pointTotal);
				}});
        }
        /**
         * gotTapjoyPoints is not called on failure; the error is only logged.
         */
        public void getUpdatePointsFailed(String error)
        {
        	Log.d("BBBTapjoy", "getUpdatePointsFailed: " + error);
        }
    }
    
    public static native void gotTapjoyPoints(int tpoints);

    // Implementation of CustomEventBanner class
    @Override
	public void requestBannerAd(final CustomEventBannerListener listener, final Activity activity, String label, String serverParameter,
							    AdSize adSize, MediationAdRequest mediationAdRequest) {

    	Log.d("BBBTapjoy", "Custom ad called!!!");

    	// Checking both credentials first turns a missing initTapjoy call into onFailedToReceiveAd
    	// before any Tapjoy call is made.
    	if (mAppID == null)
    	{
			Log.e("BBBTapjoy", "ERROR: app id is not set");
			listener.onFailedToReceiveAd();
			return;
    	}
    	
		if (mSecretKey == null)
		{
			Log.e("BBBTapjoy", "ERROR: secret key is not set");
			listener.onFailedToReceiveAd();				
			return;
		}

		updateTapjoyPoints();
		
		if (TapjoyConnect.getTapjoyConnectInstance() != null) //tapjoy connect must have finished loading successfully
		{			
			// Answered asynchronously: on success the Tapjoy-supplied view goes straight to the
			// mediation listener, on failure no ad is reported.
			TapjoyConnect.getTapjoyConnectInstance().getDisplayAd(new TapjoyDisplayAdNotifier()
			{
				@Override
				public void getDisplayAdResponse(View view)
				{
					Log.d("BBBTapjoy", "getDisplayAdResponse");
					listener.onReceivedAd(view);
				}
				
				@Override
				public void getDisplayAdResponseFailed(String error)
				{
					Log.d("BBBTapjoy", "getDisplayAdResponseFailed: " + error);
					listener.onFailedToReceiveAd();
				}
			});
		}
		else
		{
			Log.e("BBBTapjoy", "ERROR TapjoyConnect not finished loading");
			listener.onFailedToReceiveAd();
		}
	}

    // Implementation of CustomEventInterstitial class
	@Override
	public void requestInterstitialAd(final CustomEventInterstitialListener listener, Activity activity, String label, String serverParameter, MediationAdRequest mediationAdRequest) {

		Log.d("BBBTapjoy", "Custom fullscreen ad called!!!");

    	if (mAppID == null)
    	{
			Log.e("BBBTapjoy", "ERROR: app id is not set");
			listener.onFailedToReceiveAd();
			return;
    	}
    	
		if (mSecretKey == null)
		{
			Log.e("BBBTapjoy", "ERROR: secret key is not set");
			listener.onFailedToReceiveAd();				
			return;
		}

		updateTapjoyPoints();
		
		if (TapjoyConnect.getTapjoyConnectInstance() != null) //tapjoy connect must have finished loading successfully
		{			
			// Only the availability of a featured app is reported here; nothing is displayed until
			// showInterstitial runs.
			TapjoyConnect.getTapjoyConnectInstance().getFeaturedApp(new TapjoyFeaturedAppNotifier() {
				
				@Override
				public void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredAppObject) {

					Log.d("BBBTapjoy", "getFeaturedAppResponse: " + featuredAppObject.name + ":" + featuredAppObject.storeID + ":" + featuredAppObject.amount);
		            listener.onReceivedAd();								
				}
				
				@Override
				public void getFeaturedAppResponseFailed(String error) {
					Log.d("BBBTapjoy", "getFeaturedAppResponseFailed: " + error);
					listener.onFailedToReceiveAd();				
				}
			});
		}
		else
		{
			Log.e("BBBTapjoy", "ERROR TapjoyConnect not finished loading");
			listener.onFailedToReceiveAd();
		}
	}

	@Override
	public void showInterstitial(){
		Log.d("BBBTapjoy", "showInterstitial");
		// Shows the featured app prepared by requestInterstitialAd, so it depends on TapjoyConnect
		// having an instance.
		TapjoyConnect.getTapjoyConnectInstance().showFeaturedAppFullScreenAd();
	}

}
