/*
 * Holds the game's Activity and the layout ads are laid over, and stores the newest instance in a
 * static field so the other ad classes reach both through getInstance, which is null until one is
 * built. The constructor also creates a BBBMoreGames, so building one instance readies the
 * more-games overlay too.
 */
package com.dradavex.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * The ad layer's hub: the game's Activity and the layout that ads are laid over. The last
 * constructed instance is the one getInstance returns.
 */
public class BBBAds {
    /**
     * Static switch for the ad layer; FlurryTest turns it off to check that no offer list or offer
     * opens.
     */
    public static boolean mEnabled = true;

    private static BBBAds mInstance = null;
    private final Activity mActivity;
    private final ViewGroup mLayout;

    public BBBAds(Activity activity, ViewGroup layout) {
        mActivity = activity;
        mLayout = layout;
        mInstance = this;
        new BBBMoreGames();
    }

    public static BBBAds getInstance() {
        return mInstance;
    }

    public Context getContext() {
        return mActivity;
    }

    public ViewGroup getLayout() {
        return mLayout;
    }

    /**
     * Hands an event to the game's thread. The game draws on the UI thread, so it is posted there.
     */
    public void queueEvent(Runnable event) {
        // The event runs later, not inline; tests must idle the main looper before its effect
        // shows.
        new Handler(Looper.getMainLooper()).post(event);
    }
}
