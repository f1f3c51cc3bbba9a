/*
 * Starts BTRActivity under Robolectric and checks what its onCreate wired up: BBBAds holds this
 * very activity and its content layout, BBBMoreGames exists, and the native bridge was made.
 */
package com.dalrilor.btrfull;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import com.dradavex.ads.BBBAds;
import com.dradavex.ads.BBBMoreGames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BTRActivityTest {
    @Test
    public void startReadiesTheAdLayerAndTheGameLibrary() {
        BTRActivity activity = Robolectric.buildActivity(BTRActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity, BBBAds.getInstance().getContext());
        // setContentView puts the FrameLayout as the first child of android.R.id.content, so this
        // must be the same object BBBAds holds.
        assertSame(content.getChildAt(0), BBBAds.getInstance().getLayout());
        assertNotNull(BBBMoreGames.getInstance());
        assertNotNull(BTRLib.getInstance());
    }
}
