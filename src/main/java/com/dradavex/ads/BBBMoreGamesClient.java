/*
 * Reacts to page events of the more-games WebView that BBBMoreGames.load creates, working only
 * through BBBMoreGames.getInstance. A closead link or a load error destroys the page, and a
 * finished load marks it loaded and asks for it to be shown. Every other link is opened outside
 * the app.
 */
package com.dradavex.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BBBMoreGamesClient extends WebViewClient {
	
    public BBBMoreGamesClient() {
        Log.d("BBBMoreGamesClient", "BBBMoreGamesClient()");
    }
    
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	
        final String OUR_SCHEME = "closead";
        	
        // The check ignores case, so CLOSEAD: also matches.
        if (Uri.parse(url).getScheme().toLowerCase().equals(OUR_SCHEME)) {
        	Log.d("BBBMoreGamesClient", "closead");
        	BBBMoreGames.getInstance().destroy();
        	// Returning true keeps the destroyed WebView from loading the closead URL. Only other
        	// schemes are routed outside.
        	return true;
        }
        else {
        	Log.d("BBBMoreGamesClient", "launch " + url );
        	Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	try {
        		view.getContext().startActivity(i); 
        	} catch (ActivityNotFoundException e) {
        		Log.e("BBBMoreGamesClient", "no app opens " + url);
        	}
        	return true;
        }
    }

    public void onPageFinished(WebView view, String url){
       	Log.d("BBBMoreGamesClient", "onPageFinished");
    	// Loaded must be set before showWebview, because show ignores a page that is still
    	// loading. Later finishes, such as after a redirect, call this again, but show skips a
    	// page already shown.
    	BBBMoreGames.getInstance().setAdLoaded(true);
    	BBBMoreGames.showWebview();
    }
    
    public void onReceivedError (WebView view, int errorCode, String description, String failingUrl) {
       	Log.d("BBBMoreGamesClient", "onReceivedError");
    	// The page is destroyed rather than retried, so loadWebview must be called again to get a
    	// new one.
    	BBBMoreGames.getInstance().destroy();
    }

}
