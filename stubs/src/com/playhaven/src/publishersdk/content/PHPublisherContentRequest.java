// Stand-in for the Playhaven SDK's content request: no server; send reports the placement through
// android.util.Log.
package com.playhaven.src.publishersdk.content;

import android.app.Activity;
import android.util.Log;

import com.playhaven.src.common.PHConfig;

public class PHPublisherContentRequest {
    private final String mPlacement;

    public PHPublisherContentRequest(Activity activity, String placement) {
        mPlacement = placement;
    }

    public void send() {
        Log.d("PHPublisherContentRequest", "send " + mPlacement + " " + PHConfig.token);
    }
}
