// Stand-in for the Flurry SDK's CallbackEvent.
package com.flurry.android;

public class CallbackEvent {
    private final int mType;

    public CallbackEvent(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
