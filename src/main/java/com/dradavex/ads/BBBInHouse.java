/*
 * Serves a house interstitial as a web page: the mediation server parameter is loaded as a URL
 * into a WebView, and the load result goes to the listener. The WebView and its shown flag are
 * static, so one page exists at a time across instances, and each request tears down the last page
 * first. showInterstitial adds the WebView to the BBBAds layout. destroyHouseAd removes and frees
 * it, either when a link with the closead scheme is followed or on the next request. Any other
 * link opens outside the app in a new task.
 */
package com.dradavex.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

public class BBBInHouse implements CustomEventInterstitial {
	
    /**
     * Holds one static page, which is null between destroyHouseAd and the next request.
     */
    private static WebView mWebView = null;
    /**
     * True while the WebView sits in the layout, and it is what tells destroyHouseAd that a
     * removeView is needed.
     */
    private static boolean mAdShown = false;
    
    public static void destroyHouseAd() {
    	Log.d("BBBInHouse", "destroyHouseAd");
    	// Removal follows the flag rather than checking the view's parent, so the flag has to
    	// match what showInterstitial did.
    	if(mAdShown) {
    		BBBAds.getInstance().getLayout().removeView(mWebView);
    	}
    	setAdShown(false);
    	if(mWebView != null) {
    		mWebView.destroy();
    		mWebView = null;
    	}
    }
    
    public static void setAdShown(boolean shown) {
    	Log.d("BBBInHouse", "setAdShown " + shown);
    	mAdShown = shown;
    }
        
    public BBBInHouse() {}
              
    public void requestInterstitialAd(final CustomEventInterstitialListener listener, Activity activity,
                    String label, String serverParameter, MediationAdRequest request) {
        
    	Log.d("BBBInHouse", "Custom fullscreen ad called!!!");
        
		// A page left from an earlier request is removed and destroyed before its reference goes.
		destroyHouseAd();
		mWebView = new WebView(BBBAds.getInstance().getContext());
        
        mWebView.setWebViewClient(new WebViewClient() {
            // Set once the listener has heard the outcome, so it hears only one.
            private boolean mReported = false;

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	
            	final String OUR_SCHEME = "closead";
            	
            	// The scheme comparison ignores case, so a CLOSEAD: link closes the page too.
            	if (Uri.parse(url).getScheme().toLowerCase().equals(OUR_SCHEME)) {
            		Log.d("BBBInHouse", "closead");
            		destroyHouseAd();
            		// The destroyed WebView must not load the closead URL itself.
            		return true;
            	}
            	else {
            		Log.d("BBBInHouse", "launch " + url );
            		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            		// The link opens in its own task while the WebView keeps showing the ad.
            		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            		try {
            			view.getContext().startActivity(i); 
            		} catch (ActivityNotFoundException e) {
            			Log.e("BBBInHouse", "no app opens " + url);
            		}
            		return true;
            	}
            }
        	
            public void onPageFinished(WebView view, String url){
            	Log.d("BBBInHouse", "onPageFinished");
                // Readiness is reported only once the page finishes loading. A load error reports
                // failure instead, and later finishes (after the error or a redirect) report nothing.
                if (!mReported) listener.onReceivedAd();
                mReported = true;
            }
            
            public void onReceivedError (WebView view, int errorCode, String description, String failingUrl) {
            	Log.d("BBBInHouse", "onReceivedError");
                if (!mReported) listener.onFailedToReceiveAd();
                mReported = true;
            }
        
        
        });
        
		Log.d("BBBInHouse", "load " + serverParameter );
        // The server parameter is used as the URL. The listener hears nothing until the client
        // above reports a finish or an error.
        mWebView.loadUrl(serverParameter);
                
    }

    public void showInterstitial() {
        Log.d("BBBInHouse", "showInterstitial");
        // Adds the WebView that the last request loaded, and setAdShown then lets destroyHouseAd
        // remove it.
        BBBAds.getInstance().getLayout().addView(mWebView);        
        setAdShown(true);        
    }
}
