package com.dradavex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrilor.btrfull.BTRActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WebOverlaysTest {
    private static final String PAGE = "http://localhost/page.html";
    private static final String LINK = "http://localhost/game.html";
    private BTRActivity activity;
    private ViewGroup layout;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(BTRActivity.class).setup().get();
        // The layout BTRActivity handed to BBBAds; a shown page must be attached to it.
        layout = BBBAds.getInstance().getLayout();
    }

    /** The page the class holds; Robolectric's WebView loads nothing, so the test plays its client. */
    private static WebView webView(Class<?> owner) throws Exception {
        // The field is static, so it is read with get(null); null means the class has dropped its
        // page.
        Field field = owner.getDeclaredField("mWebView");
        field.setAccessible(true);
        return (WebView) field.get(null);
    }

    private void assertLinkOpensBrowser(WebView page) {
        // A normal link returns true so the WebView does not navigate itself; the class opens it
        // with ACTION_VIEW instead.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, LINK));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(LINK), opened.getData());

        // With activity checking on, startActivity throws when nothing handles the URL; the client
        // must catch that, still return true and leave nothing started.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, "nohandler://game"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void inHouseLoadsShowsAndClosesThePage() throws Exception {
        MediationHost host = new MediationHost();
        BBBInHouse inHouse = new BBBInHouse();
        inHouse.requestInterstitialAd(host, activity, "house", PAGE, null);
        WebView page = webView(BBBInHouse.class);
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        // The request alone reports nothing; success comes only from onPageFinished.
        assertEquals(0, host.received);

        page.getWebViewClient().onPageFinished(page, PAGE);
        assertEquals(1, host.received);
        inHouse.showInterstitial();
        // showInterstitial attaches the page to BBBAds' layout.
        assertSame(layout, page.getParent());
        assertLinkOpensBrowser(page);

        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, "closead://close"));
        assertNull(page.getParent());
        // Closing detaches the page and clears the static field, so the next request builds a new
        // page.
        assertNull(webView(BBBInHouse.class));
    }

    @Test
    public void inHouseLoadErrorFails() throws Exception {
        MediationHost host = new MediationHost();
        new BBBInHouse().requestInterstitialAd(host, activity, "house", PAGE, null);
        WebView page = webView(BBBInHouse.class);

        // A load error reports failure to the host and never success.
        page.getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "lookup", PAGE);
        assertEquals(1, host.failed);
        assertEquals(0, host.received);
    }

    @Test
    public void moreGamesShowsTheFinishedPageOnceAndClosesIt() throws Exception {
        BBBMoreGames.loadWebview(PAGE);
        WebView page = webView(BBBMoreGames.class);
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        // BBBMoreGames loads the page but attaches it only once loading has finished.
        assertNull(page.getParent());

        // A second loadWebview while a page exists keeps the same WebView and does not load the
        // new URL.
        BBBMoreGames.loadWebview(LINK);
        assertSame(page, webView(BBBMoreGames.class));
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());

        page.getWebViewClient().onPageFinished(page, PAGE);
        assertSame(layout, page.getParent());
        assertTrue(BBBMoreGames.shown());
        // A repeated onPageFinished must not add the page again; adding a view that already has a
        // parent throws IllegalStateException.
        page.getWebViewClient().onPageFinished(page, PAGE);
        assertSame(layout, page.getParent());
        assertLinkOpensBrowser(page);

        page.getWebViewClient().shouldOverrideUrlLoading(page, "closead://close");
        assertNull(page.getParent());
        assertNull(webView(BBBMoreGames.class));
    }

    @Test
    public void moreGamesLoadErrorDestroysThePage() throws Exception {
        BBBMoreGames.loadWebview(PAGE);
        WebView page = webView(BBBMoreGames.class);

        page.getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "lookup", PAGE);
        // An error drops the page and leaves loaded() false.
        assertNull(webView(BBBMoreGames.class));
        assertFalse(BBBMoreGames.loaded());
    }

    @Test
    public void mediatorOpensMoreGamesAndIgnoresUnknownPlacements() throws Exception {
        // This placement does not open the more-games page.
        BBBMediator.showPlacement("tapjoy_offer_wall", "EMPTY", false);
        assertNull(webView(BBBMoreGames.class));

        // more_games must draw NewsFlash, whose parameter is the URL the page then loads.
        BBBMediator.showPlacement("more_games", PAGE, false);
        WebView page = webView(BBBMoreGames.class);
        assertNotNull(page);
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
    }
}
