/*
 * Drives Flurry AppCircle offers and does nothing while BBBAds.mEnabled is false. initFlurry
 * stores a key, a catalog intent name and a hook in static fields and enables AppCircle. The two
 * show methods pack those three strings into a "flurry" string-array extra and start
 * FlurryActivity for the list or SingleFlurryActivity for one offer. showFlurryOffer depends on
 * hasFlurryOffer having cached an offer, and getOffer returns that same offer.
 */
package com.dradavex.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.flurry.android.AppCircle;
import com.flurry.android.FlurryAgent;
import com.flurry.android.Offer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BBBFlurry {
	
    private static String mKey = null;
    private static String mIntent = null;
    private static String mHook = null;
    private static Offer mOffer = null;
    
    public static String mUuid = null;
    public static String mGame = null;
    public static String mPlatform = null;
    
    public static void initFlurry(String key, String intent, String hook) {
        mIntent = intent;
        mHook = hook;
        mKey = key;
        
    	// The fields are stored before this check, so they are set even when Flurry itself is left
    	// untouched.
    	if(BBBAds.mEnabled) {
	        Log.d("BBBFlurry", " initFlurry ");
	        FlurryAgent.setCatalogIntentName(mIntent);
	        FlurryAgent.enableAppCircle();
    	}
    }
    
    public static void showFlurryOfferList() {
    	if(BBBAds.mEnabled) {
	    	Log.d("BBBFlurry", " showFlurryOfferList ");
	        
	        Bundle b = new Bundle();
	        // The order is key, intent name, hook, and showFlurryOffer builds the same array.
	        b.putStringArray("flurry", new String[]{mKey, mIntent, mHook});	        
			Intent publisherViewIntent = new Intent(BBBAds.getInstance().getContext(), FlurryActivity.class);
			publisherViewIntent.putExtras(b);
			((Activity) BBBAds.getInstance().getContext()).startActivity(publisherViewIntent);
    	}
    }
    
    public static void showFlurryOffer() {
    	// mOffer is set only by hasFlurryOffer, so nothing starts until a call to it has found an
    	// offer.
    	if(BBBAds.mEnabled && (mOffer != null)) {
	    	Log.d("BBBFlurry", " showFlurryOffer ");
	    	
	        Bundle b = new Bundle();
	        b.putStringArray("flurry", new String[]{mKey, mIntent, mHook});
			Intent publisherViewIntent = new Intent(BBBAds.getInstance().getContext(), SingleFlurryActivity.class);
			publisherViewIntent.putExtras(b);
			((Activity) BBBAds.getInstance().getContext()).startActivity(publisherViewIntent);
    	}
    }
    
    public static boolean hasFlurryOffer() {
        if(BBBAds.mEnabled) {
        	final AppCircle appCircle = FlurryAgent.getAppCircle();
        	if(appCircle != null && appCircle.hasAds()) {
        		// The offer is cached for showFlurryOffer and getOffer. A call that finds no offer
        		// sets null, but a call with ads disabled or no AppCircle ads leaves the old offer
        		// in place.
        		mOffer = appCircle.getOffer(mHook);
        		if(mOffer != null) return true;
        	}
        }
        return false;
    }
    
    public static Offer getOffer()
    {
    	return mOffer;
    }
    
    /**
     * Hex-encodes the MD5 digest of the string's bytes in the default charset, and a null input
     * throws. Each byte is masked with 0xFF so negatives map to 0..255, then padded to two digits:
     * 0x0A gives "a" and then "0a", and -1 gives "ff". A 16-byte digest becomes 32 lowercase hex
     * characters, or the method returns the empty string if MD5 is unavailable.
     */
    public static String md5(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(in.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i=0; i<messageDigest.length; i++) {
            	String hashed = Integer.toHexString(0xFF & messageDigest[i]);
            	while(hashed.length() < 2) {
            		hashed = "0" + hashed;
            	}
                hexString.append(hashed);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
