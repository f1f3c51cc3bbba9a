/*
 * Parses the JSON in AdsData.localMediation on every call, takes the first entry whose placement
 * matches and, for the "percent" type, draws one of its networks at random by weight. Of the drawn
 * networks only NewsFlash is shown, and only when AdsData.NewsFlash.enabled is set, by loading the
 * parameter as the BBBMoreGames page.
 */
package com.dradavex.ads;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

/**
 * Built-in mediation: shows a placement from AdsData.localMediation.
 */
public class BBBMediator {
    private static final Random mRandom = new Random();

    /**
     * For the "percent" type, each network's rank is its chance out of 100 of being drawn.
     */
    public static void showPlacement(String placement, String parameter, boolean b) {
        Log.d("BBBMediator", "showPlacement " + placement);
        try {
            JSONArray mediation = new JSONObject(AdsData.localMediation).getJSONArray("mediation");
            for (int i = 0; i < mediation.length(); i++) {
                JSONObject entry = mediation.getJSONObject(i);
                // A missing key makes getString throw JSONException, which the catch below logs as
                // bad data.
                if (!entry.getString("placement").equals(placement)) continue;
                if (entry.getString("type").equals("percent")) {
                    JSONArray networks = entry.getJSONArray("networks");
                    int draw = mRandom.nextInt(100);
                    for (int n = 0; n < networks.length(); n++) {
                        // Example: ranks 30 and 70 with a draw of 45 give 45-30=15, not yet
                        // negative, then 15-70=-55, so the second network is shown. When the ranks
                        // add up to less than 100, a high draw picks none.
                        draw -= Integer.parseInt(networks.getJSONObject(n).getString("rank"));
                        if (draw < 0) {
                            show(networks.getJSONObject(n).getString("name"), parameter);
                            return;
                        }
                    }
                }
                // Also reached for any type other than percent: only the first matching entry is
                // used, and later entries are never read.
                Log.d("BBBMediator", "no network drawn for " + placement);
                return;
            }
            Log.d("BBBMediator", "no placement " + placement);
        } catch (JSONException e) {
            Log.e("BBBMediator", "bad mediation data", e);
        }
    }

    private static void show(String network, String parameter) {
        // The parameter is the URL of the page to open; WebOverlaysTest passes a page URL for
        // more_games.
        if (network.equals("NewsFlash") && AdsData.NewsFlash.enabled) {
            BBBMoreGames.loadWebview(parameter);
        } else {
            Log.d("BBBMediator", network + " is not enabled");
        }
    }
}
