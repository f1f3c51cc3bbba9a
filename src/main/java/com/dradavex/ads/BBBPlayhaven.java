/*
 * Connects the Playhaven SDK to Google mediation as a custom interstitial and also offers a
 * more_games placement. initPlayhaven stores the token and secret statically, then on the UI
 * thread sets them in PHConfig and sends an open request. showPlayhavenList sends a content
 * request for more_games. hasPlayhaven gates each SDK call on the device ID and API level. An
 * interstitial request builds a game_launch content request and reports success at once, and
 * showInterstitial sends it.
 */
package com.dradavex.ads;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;
import com.playhaven.src.publishersdk.open.PHPublisherOpenRequest;

public class BBBPlayhaven implements CustomEventInterstitial {
	
    private static String mAppID = null;
    private static String mSecretKey = null;
    private static PHPublisherContentRequest fsRequest = null;
    
    public static void initPlayhaven(final String appID, final String secretKey) {
    	mAppID = appID;
    	mSecretKey = secretKey;
    	((Activity) BBBAds.getInstance().getContext()).runOnUiThread(new Runnable() {
            public void run() {
    	    	Log.d("BBBPlayhaven", "initPlayhaven " + mAppID);
    	    	if(hasPlayhaven()) {    		
			        PHConfig.token = mAppID;
			        PHConfig.secret = mSecretKey;
			        PHPublisherOpenRequest request = new PHPublisherOpenRequest((Activity) BBBAds.getInstance().getContext());
			        request.send();
    	    	} else {
    	    		Log.d("BBBPlayhaven", "Playhaven not supported on this device");
    	    	}
            }
    	});
    }
    
    public static boolean hasPlayhaven() { 
    	// ANDROID_ID is read again on every call, and a null value marks the device as
    	// unsupported.
    	String android_id = Settings.Secure.getString(BBBAds.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    	int ver = Build.VERSION.SDK_INT;

    	// Reject a missing or known shared device id, and API levels below 8
    	if (android_id == null || android_id.equals("9774d56d682e549c") || ver < Build.VERSION_CODES.FROYO)
    		return false;

    	return true;
    }

    public static void showPlayhavenList() {
    	((Activity) BBBAds.getInstance().getContext()).runOnUiThread(new Runnable() {
            public void run() {
            	Log.d("BBBPlayhaven", "showPlayhavenList");    		
    	    	if(hasPlayhaven()) {
			        PHPublisherContentRequest request = new PHPublisherContentRequest((Activity) BBBAds.getInstance().getContext(), "more_games");
			        request.send();
    	    	} else {
    	    		Log.d("BBBPlayhaven", "Playhaven not supported on this device");    			
    	    	}
            }
    	});
    }
    
    public BBBPlayhaven() {}
              
    public void requestInterstitialAd(final CustomEventInterstitialListener listener, Activity activity,
                    String label, String serverParameter, MediationAdRequest request) {
        
        Log.d("BBBPlayhaven", "Custom fullscreen ad called!!!");
        
        // This only checks that init stored both values; it does not wait for the open request
        // sent there.
        if(mAppID == null){
            Log.e("BBBPlayhaven", "ERROR: app id is not set");
        	listener.onFailedToReceiveAd(); 
        } else if(mSecretKey == null) {
            Log.e("BBBPlayhaven", "ERROR: secret key is not set");
        	listener.onFailedToReceiveAd();        	
        } else if(hasPlayhaven()) {
        	// Success is reported before any content is fetched, because the request is only built
        	// here and is sent later in showInterstitial.
        	listener.onReceivedAd();
            // Static, so the newest request from any instance is the one that showInterstitial
            // sends.
            fsRequest = new PHPublisherContentRequest((Activity) BBBAds.getInstance().getContext(), "game_launch");
        } else {
			Log.d("BBBPlayhaven", "Playhaven not supported on this device");
        	listener.onFailedToReceiveAd();                       	
        }
    }
        
    public void showInterstitial() {
        Log.d("BBBPlayhaven", "showInterstitial");
    	// The device is checked again, so an interstitial reported ready is not sent if the check
    	// fails now.
    	if(hasPlayhaven()) {
        	fsRequest.send();
    	} else {
    		Log.d("BBBPlayhaven", "Playhaven not supported on this device");
    	}
    }
}
