// Stand-in for the AppFlood SDK's banner view: a plain View that shows no ad.
package com.papaya.appflood;

import android.app.Activity;
import android.view.View;

public class AFBannerView extends View {
    public AFBannerView(Activity activity, int bannerType, boolean showNow) {
        // The bannerType and showNow arguments are ignored.
        super(activity);
    }
}
