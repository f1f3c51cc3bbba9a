/*
 * Drives BBBFlurry against the stubbed AppCircle: each test fills AppCircle.offers as the server's
 * answer, calls initFlurry, then checks which activity was started and which cookies and accepted
 * offer ids the stub logged. Every test starts a fresh BTRActivity so BBBAds has an activity to
 * start screens from, and resets the offers and BBBFlurry's identity fields first.
 */
package com.dradavex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrilor.btrfull.BTRActivity;
import com.flurry.android.AdImage;
import com.flurry.android.AppCircle;
import com.flurry.android.Offer;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.List;

// BBBFlurry keeps its last offer, so the test with nothing served runs before any offer is cached.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class FlurryTest {
    private BTRActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(BTRActivity.class).setup().get();
        // offers is static in the stub, so without clearing it offers from an earlier test would
        // still be served.
        AppCircle.offers.clear();
        // These three values become the userId, gameId and pId cookies and three of the parts
        // hashed into the hash cookie.
        BBBFlurry.mUuid = "uuid";
        BBBFlurry.mGame = "game";
        BBBFlurry.mPlatform = "android";
    }

    @After
    public void adsOn() {
        // mEnabled is static, so a test that turns ads off must restore it or later tests would
        // run with ads off.
        BBBAds.mEnabled = true;
    }

    /**
     * Builds an offer whose image is a real 8x8 PNG, so the screens can decode it into a drawable;
     * price becomes the offer's price.
     */
    private static Offer offer(long id, String name, int price) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return new Offer(id, name, price, new AdImage(8, 8, "image/png", png.toByteArray()));
    }

    @Test
    public void adsOffOpenNeitherListNorOffer() {
        AppCircle.offers.add(offer(1, "Served", 0));
        // Ads go off after an offer is queued, so the checks below show the switch alone blocks
        // both the list and the single offer.
        BBBAds.mEnabled = false;
        BBBFlurry.initFlurry("key", "intent", "hook");

        BBBFlurry.showFlurryOfferList();
        assertFalse(BBBFlurry.hasFlurryOffer());
        BBBFlurry.showFlurryOffer();
        // Null means neither showFlurryOfferList nor showFlurryOffer started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyServerGivesNoOfferAndOpensNothing() {
        BBBFlurry.initFlurry("key", "intent", "hook");

        assertFalse(BBBFlurry.hasFlurryOffer());
        BBBFlurry.showFlurryOffer();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void hashIsLowercaseHexWithTwoDigitsEachByte() {
        // The leading 0c shows that a byte under 16 keeps its zero, so 16 bytes always give 32
        // characters.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", BBBFlurry.md5("a"));
    }

    @Test
    public void offerListShowsServedOffersAndAcceptsTheTappedOne() {
        AppCircle.offers.add(offer(7, "Priced", 99));
        AppCircle.offers.add(offer(8, "Free", 0));
        BBBFlurry.initFlurry("key", "intent", "hook");
        BBBFlurry.showFlurryOfferList();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlurryActivity.class.getName(), started.getComponent().getClassName());
        FlurryActivity list = Robolectric.buildActivity(FlurryActivity.class, started).setup().get();

        ListView view = list.getListView();
        // Price 99 earns 2000 flames and price 0 earns 1000, and a fixed More offers row with
        // blank text follows the served offers.
        String[][] rows = {{"Priced", "Earn 2000 flames"}, {"Free", "Earn 1000 flames"}, {"More offers", " "}};
        assertEquals(rows.length, view.getCount());
        for (int i = 0; i < rows.length; i++) {
            View row = view.getAdapter().getView(i, null, view);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.title)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.text)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
        }

        // Tapping the first row accepts offer 7 after BBBFlurry sets the identity cookies, an
        // amount of 2000 and a hash of uuid, game, android and 2000 joined by colons with a key
        // segment at the end.
        view.performItemClick(view.getChildAt(0), 0, view.getItemIdAtPosition(0));
        List<String> log = MediationHost.log("AppCircle");
        assertTrue(log.contains("cookie userId=uuid"));
        assertTrue(log.contains("cookie gameId=game"));
        assertTrue(log.contains("cookie pId=android"));
        assertTrue(log.contains("cookie amount=2000"));
        assertTrue(log.contains("cookie hash=" + BBBFlurry.md5("uuid:game:android:2000:YOUR_SECRET_KEY")));
        // acceptOffer must be the last call, so every cookie is set before the offer is accepted.
        assertEquals("acceptOffer 7", log.get(log.size() - 1));

        list.findViewById(R.id.back_button).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void singleOfferShowsTheCachedOfferAndYesAcceptsIt() {
        AppCircle.offers.add(offer(9, "Single", 0));
        BBBFlurry.initFlurry("key", "intent", "hook");
        // An offer served before initFlurry makes hasFlurryOffer true, and it is that first offer
        // that showFlurryOffer displays.
        assertTrue(BBBFlurry.hasFlurryOffer());
        BBBFlurry.showFlurryOffer();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleFlurryActivity.class.getName(), started.getComponent().getClassName());
        SingleFlurryActivity single = Robolectric.buildActivity(SingleFlurryActivity.class, started).setup().get();

        assertEquals("Single", ((TextView) single.findViewById(R.id.title)).getText().toString());
        // Price 0 again gives 1000 flames, the same rule as the free row in the list test.
        assertEquals("Earn 1000 flames", ((TextView) single.findViewById(R.id.text)).getText().toString());
        assertNotNull(((ImageView) single.findViewById(R.id.icon)).getDrawable());

        single.findViewById(R.id.button_yes).performClick();
        List<String> log = MediationHost.log("AppCircle");
        assertTrue(log.contains("cookie amount=1000"));
        assertEquals("acceptOffer 9", log.get(log.size() - 1));
        // The no button only finishes the screen; the check below confirms it.
        single.findViewById(R.id.button_no).performClick();
        assertTrue(single.isFinishing());
    }
}
