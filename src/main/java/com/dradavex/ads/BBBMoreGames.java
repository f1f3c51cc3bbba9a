/*
 * Shows a "more games" web page over the BBBAds layout. All state is static, so the latest
 * constructed instance, returned by getInstance, drives one WebView, and that constructor must run
 * before either static entry point. loadWebview and showWebview post to the activity's UI thread
 * and call load and show on that instance. load creates the WebView once and starts it.
 * BBBMoreGamesClient marks the page loaded and calls showWebview when it finishes, or calls
 * destroy on an error. show adds the page to the layout once it is loaded, and destroy removes and
 * frees it so a later load starts fresh.
 */
package com.dradavex.ads;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

public class BBBMoreGames {
    private static WebView mWebView = null;
    private static boolean mAdShown = false;
    private static boolean mAdLoaded = false;
    private static BBBMoreGames mInstance = null;
    private static String mURL = null;
    
    /**
     * Resets the shared static state, which holds the page, and makes this object the one
     * getInstance returns.
     */
    public BBBMoreGames() {
        Log.d("BBBMoreGames", "BBBMoreGames()");
        mWebView = null;
        mAdShown = false;
        mAdLoaded = false;
        mURL = null;
        mInstance = this;
    }
    
    public static BBBMoreGames getInstance() {
    	return mInstance;
    }
    
    public void load(String url) {
    	// A load while a WebView exists, even a finished one, is ignored, so a new URL needs
    	// destroy first.
    	if(mWebView == null) {
    		Log.d("BBBMoreGames", "load " + url );
    		mWebView = new WebView(BBBAds.getInstance().getContext());        
    		mWebView.setWebViewClient(new BBBMoreGamesClient());    
    		mWebView.loadUrl(url);
    	} else {
    		Log.d("BBBMoreGames", "is already loading");
    	}
    }
    
    public void show() {
    	if(mWebView != null) {
    		// Show waits for onPageFinished. The client calls showWebview at that point, so the
    		// page appears once loaded. A page already shown is not added again.
    		if(mAdShown) {
    			Log.d("BBBMoreGames", "is already shown");
    		} else if(mAdLoaded) {
		    	Log.d("BBBMoreGames", "show");
		        BBBAds.getInstance().getLayout().addView(mWebView);        
		        setAdShown(true);
    		} else {
    			Log.d("BBBMoreGames", "is still loading");
    		}
    	} else {
    		Log.d("BBBMoreGames", "is null");   		
    	}
    }
    
    public void destroy() {
    	Log.d("BBBMoreGames", "destroy");
    	if(mAdShown) {
    		Log.d("BBBMoreGames", "remove webview");
    		// Removal depends on the flag, since only show adds the view to the layout.
    		BBBAds.getInstance().getLayout().removeView(mWebView);
    	}
    	mAdShown = false;
    	mAdLoaded = false;
    	if(mWebView != null) {
    		Log.d("BBBMoreGames", "destroy webview");
    		mWebView.destroy();
    		mWebView = null;
    	}
    }
    
    public void setAdShown(boolean shown) {
    	Log.d("BBBMoreGames", "setAdShown " + shown);
    	mAdShown = shown;
    }
    
    public void setAdLoaded(boolean loaded) {
    	Log.d("BBBMoreGames", "setAdLoaded " + loaded);
    	mAdLoaded = loaded;
    }
    
    public static boolean shown() {
    	return mAdShown;
    }
    
    public static boolean loaded() {
    	return mAdLoaded;
    }
    
    public static void loadWebview(String url) {
    	// The URL is stored statically because the runnable reads it later, so two quick calls
    	// both read the newer URL.
    	mURL = url;
    	((Activity) BBBAds.getInstance().getContext()).runOnUiThread(new Runnable() {
        public void run() {
        	Log.d("BBBMoreGames", "loadWebview " + mURL);
           BBBMoreGames.getInstance().load(mURL);
        }
    });
	}

	public static void showWebview() {
    	((Activity) BBBAds.getInstance().getContext()).runOnUiThread(new Runnable() {
        public void run() {   	
           Log.d("BBBMoreGames", "showWebview");
           BBBMoreGames.getInstance().show();   	
        }
    });
	}

}
