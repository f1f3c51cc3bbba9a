/*
 * Exercises each ad network's custom event class, AppFlood, Tapjoy, GreyStripe, InnerActive and
 * Playhaven, against stubbed SDKs, with MediationHost recording what the host would receive. Each
 * test starts a fresh BTRActivity so BBBAds exists, calls the class's static init, asks for banner
 * and interstitial ads, then checks the host's counts and the SDK calls the stubs logged, read
 * back through MediationHost.log.
 */
package com.dradavex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.dradavex.ads.MediationHost.log;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.dalrilor.btrfull.BTRActivity;
import com.greystripe.sdk.GSFullscreenAd;
import com.greystripe.sdk.GSMobileBannerAdView;
import com.inneractive.api.ads.InneractiveAdView;
import com.papaya.appflood.AFBannerView;
import com.playhaven.src.common.PHConfig;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyFeaturedAppObject;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

// Tapjoy stays connected once connected, so the test before the connection runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class MediationCustomEventsTest {
    private BTRActivity activity;
    /**
     * JUnit builds a new test instance per test, so each test starts with a host whose counts are
     * zero.
     */
    private final MediationHost host = new MediationHost();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(BTRActivity.class).setup().get();
    }

    private void setDeviceId(String id) {
        // Playhaven tests set ANDROID_ID here to choose between a device the class accepts and one
        // it treats as unsupported.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    @Test
    public void appFloodInitsServesBannerAndPanelAndIsDestroyed() {
        BBBAppFlood.initAppFlood("flood-id", "flood-secret");
        BBBAppFlood appFlood = new BBBAppFlood();
        appFlood.requestBannerAd(host, activity, "appflood", "", null, null);
        assertTrue(host.view instanceof AFBannerView);
        appFlood.requestInterstitialAd(host, activity, "appflood", "", null);
        // Both requests succeed: the banner is handed over as an AFBannerView, while the
        // interstitial only counts.
        assertEquals(2, host.received);
        // Only the app id reaches the stub's initialize, and requesting ads adds no further
        // AppFlood calls.
        assertEquals(List.of("initialize flood-id"), log("AppFlood"));

        appFlood.showInterstitial();
        BBBAppFlood.destroyAppFlood();
        // showInterstitial becomes showPanel 21 and destroyAppFlood becomes destroy, logged in
        // call order.
        assertEquals(List.of("initialize flood-id", "showPanel 21", "destroy"), log("AppFlood"));
    }

    @Test
    public void beforeConnectionTapjoyRequestsFail() {
        BBBTapjoy tapjoy = new BBBTapjoy();
        tapjoy.requestBannerAd(host, activity, "tapjoy", "", null, null);
        tapjoy.requestInterstitialAd(host, activity, "tapjoy", "", null);
        // Without initTapjoy both requests report failure and the offer wall does not open.
        BBBTapjoy.showTapjoyOfferList();

        assertEquals(0, host.received);
        assertEquals(2, host.failed);
        assertFalse(log("TapjoyConnect").contains("showOffers"));
    }

    @Test
    public void connectedTapjoyHandsPointsBannerOfferWallAndFeaturedApp() {
        // The stub's static fields set what Tapjoy serves: the points balance, the banner view and
        // the featured app.
        TapjoyConnect.points = 250;
        TapjoyConnect.displayAd = new View(activity);
        TapjoyConnect.featuredApp = new TapjoyFeaturedAppObject();
        TapjoyConnect.featuredApp.name = "Featured";
        BBBTapjoy.initTapjoy("tj-id", "tj-secret");

        BBBTapjoy.updateTapjoyPoints();
        assertTrue(log("BTRNative").isEmpty());
        // The points reach the game through BBBAds.queueEvent, so nothing is logged until the main
        // looper runs the posted event.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("gotTapjoyPoints 250"), log("BTRNative"));

        BBBTapjoy tapjoy = new BBBTapjoy();
        tapjoy.requestBannerAd(host, activity, "tapjoy", "", null, null);
        // The host gets the very view Tapjoy served, not a copy or wrapper.
        assertSame(TapjoyConnect.displayAd, host.view);
        tapjoy.requestInterstitialAd(host, activity, "tapjoy", "", null);
        assertEquals(2, host.received);
        tapjoy.showInterstitial();
        BBBTapjoy.showTapjoyOfferList();
        // After one connect call, showInterstitial shows the featured app full screen and
        // showTapjoyOfferList opens the offer wall.
        assertEquals(List.of("requestTapjoyConnect tj-id", "showFeaturedAppFullScreenAd Featured", "showOffers"),
                log("TapjoyConnect"));
    }

    @Test
    public void connectedTapjoyWithNothingServedFails() {
        // Nulls mean Tapjoy serves nothing: no points, no banner and no featured app.
        TapjoyConnect.points = null;
        TapjoyConnect.displayAd = null;
        TapjoyConnect.featuredApp = null;
        BBBTapjoy.initTapjoy("tj-id", "tj-secret");

        BBBTapjoy tapjoy = new BBBTapjoy();
        tapjoy.requestBannerAd(host, activity, "tapjoy", "", null, null);
        tapjoy.requestInterstitialAd(host, activity, "tapjoy", "", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, host.received);
        assertEquals(2, host.failed);
        // With null points no gotTapjoyPoints event reaches the game, even after the looper is
        // idled.
        assertTrue(log("BTRNative").isEmpty());
    }

    @Test
    public void greyStripeServesWithItsKeyAndSpacesInterstitials() {
        GSMobileBannerAdView.served = true;
        GSFullscreenAd.served = true;
        BBBGreyStripe.initGreyStripe("gs-key");
        BBBGreyStripe greyStripe = new BBBGreyStripe();
        MediationHost second = new MediationHost();
        greyStripe.requestBannerAd(host, activity, "greystripe", "", null, null);
        greyStripe.requestBannerAd(second, activity, "greystripe", "", null, null);
        assertTrue(host.view instanceof GSMobileBannerAdView);
        // Each banner request refreshes with the key, and both hosts are handed one shared
        // GSMobileBannerAdView.
        assertSame(host.view, second.view);
        assertEquals(1, host.received);
        assertEquals(List.of("refresh gs-key", "refresh gs-key"), log("GSMobileBannerAdView"));

        MediationHost interstitial = new MediationHost();
        greyStripe.requestInterstitialAd(interstitial, activity, "greystripe", "", null);
        assertEquals(1, interstitial.received);
        greyStripe.showInterstitial();
        assertEquals(List.of("fetch gs-key", "display gs-key"), log("GSFullscreenAd"));

        // A second interstitial request straight after one was shown fails, so received stays 1
        // and failed becomes 1.
        greyStripe.requestInterstitialAd(interstitial, activity, "greystripe", "", null);
        assertEquals(1, interstitial.failed);
        assertEquals(1, interstitial.received);
    }

    @Test
    public void innerActiveBannerTurnsVisibleAndIsHandedOver() {
        new BBBInnerActive().requestBannerAd(host, activity, "inneractive", "", null, null);

        assertTrue(host.view instanceof InneractiveAdView);
        // The class makes the InneractiveAdView visible before handing it to the host.
        assertEquals(View.VISIBLE, host.view.getVisibility());
    }

    @Test
    public void playhavenFailsWithoutCredentialsOrOnUnsupportedDevice() {
        BBBPlayhaven playhaven = new BBBPlayhaven();
        setDeviceId("0123456789abcdef");
        // A missing token and a missing secret each make the following request fail.
        BBBPlayhaven.initPlayhaven(null, "ph-secret");
        playhaven.requestInterstitialAd(host, activity, "playhaven", "", null);
        BBBPlayhaven.initPlayhaven("ph-token", null);
        playhaven.requestInterstitialAd(host, activity, "playhaven", "", null);
        assertEquals(2, host.failed);

        setDeviceId("9774d56d682e549c");
        // Clears earlier log lines so the empty check below covers only this init and request.
        ShadowLog.reset();
        BBBPlayhaven.initPlayhaven("ph-token", "ph-secret");
        playhaven.requestInterstitialAd(host, activity, "playhaven", "", null);
        // On this device even full credentials fail the request, and init sends no open request.
        assertEquals(3, host.failed);
        assertEquals(0, host.received);
        assertTrue(log("PHPublisherOpenRequest").isEmpty());
    }

    @Test
    public void playhavenSendsOpenListAndInterstitialOnShow() {
        setDeviceId("0123456789abcdef");
        BBBPlayhaven.initPlayhaven("ph-token", "ph-secret");
        // initPlayhaven copies both credentials into PHConfig and sends one open request with
        // them.
        assertEquals("ph-token", PHConfig.token);
        assertEquals("ph-secret", PHConfig.secret);
        assertEquals(List.of("send open ph-token ph-secret"), log("PHPublisherOpenRequest"));

        BBBPlayhaven.showPlayhavenList();
        BBBPlayhaven playhaven = new BBBPlayhaven();
        playhaven.requestInterstitialAd(host, activity, "playhaven", "", null);
        assertEquals(1, host.received);
        // By this point one more_games content request has been sent and the interstitial counts
        // as received.
        assertEquals(List.of("send more_games ph-token"), log("PHPublisherContentRequest"));
        playhaven.showInterstitial();
        // The game_launch request is sent only when showInterstitial runs.
        assertEquals(List.of("send more_games ph-token", "send game_launch ph-token"), log("PHPublisherContentRequest"));
    }
}
