// Stand-in for the InnerActive SDK's ad view: a plain View, hidden until it has an ad. It reports a
// received ad as soon as a listener is set.
package com.inneractive.api.ads;

import android.content.Context;
import android.view.View;

public class InneractiveAdView extends View {
    InneractiveAdView(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public void setListener(InneractiveAdEventsListener listener) {
        listener.inneractiveOnReceiveAd(this);
    }
}
