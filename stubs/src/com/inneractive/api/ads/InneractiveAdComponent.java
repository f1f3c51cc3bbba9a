// Stand-in for the InnerActive SDK's InneractiveAdComponent: it makes the stand-in ad views.
package com.inneractive.api.ads;

import android.content.Context;
import android.util.Log;

public class InneractiveAdComponent {
    public static InneractiveAdView getAdView(Context context, String appID, byte adType, int reloadTime) {
        Log.d("InneractiveAdComponent", "getAdView " + appID);
        // The adType and reloadTime arguments are ignored here.
        return new InneractiveAdView(context);
    }
}
