// Stand-in for the Playhaven SDK's open request: no server; send reports the request through
// android.util.Log.
package com.playhaven.src.publishersdk.open;

import android.app.Activity;
import android.util.Log;

import com.playhaven.src.common.PHConfig;

public class PHPublisherOpenRequest {
    public PHPublisherOpenRequest(Activity activity) {}

    public void send() {
        Log.d("PHPublisherOpenRequest", "send open " + PHConfig.token + " " + PHConfig.secret);
    }
}
