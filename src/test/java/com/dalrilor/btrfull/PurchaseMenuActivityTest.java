/*
 * Checks the purchase screen: its title uses a font other than the default, it lists five flame
 * packs each with an icon, tapping a pack reaches the game's native buyCurrency, and the back
 * button finishes the screen.
 */
package com.dalrilor.btrfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseMenuActivityTest {
    @Test
    public void listsFivePacksAndHandsTheTappedOneToTheGame() {
        // BTRActivity starts first so its onCreate has set up BBBAds and BTRLib before the
        // purchase screen is built.
        Robolectric.buildActivity(BTRActivity.class).setup();
        PurchaseMenuActivity activity = Robolectric.buildActivity(PurchaseMenuActivity.class).setup().get();

        Typeface title = ((TextView) activity.findViewById(R.id.main_title)).getTypeface();
        assertNotNull(title);
        assertNotSame(Typeface.DEFAULT, title);
        ListView list = activity.getListView();
        String[] rows = {"2000 flames for $1.49", "4000 flames for $1.99", "6000 flames for $2.49",
                "8000 flames for $2.99", "10000 flames for $3.49"};
        assertEquals(rows.length, list.getCount());
        for (int i = 0; i < rows.length; i++) {
            // With a null convertView the adapter builds a fresh row, so the text and icon checked
            // are the adapter's own.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i], ((TextView) row.findViewById(R.id.text)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
        }

        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        // The purchase is read from the BTRNative log: tapping position 2 must give currency flame
        // with index 2, so the row position is the pack index.
        assertEquals("buyCurrency flame 2", ShadowLog.getLogsForTag("BTRNative").get(0).msg);

        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
