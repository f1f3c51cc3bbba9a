/*
 * Gives the whole screen to one empty FrameLayout and passes it, with this activity, to BBBAds, so
 * ad classes that call BBBAds.getInstance find both.
 */
package com.dalrilor.btrfull;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dradavex.ads.BBBAds;

/**
 * The launcher activity: lays out the game's layout and starts the ad layer and the native bridge.
 */
public class BTRActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        setContentView(layout);
        new BBBAds(this, layout);
        // Called for its effect: the first use of BTRLib runs its static block, which loads the
        // native library.
        BTRLib.getInstance();
    }
}
