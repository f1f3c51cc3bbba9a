/*
 * The static block loads the btr library once, when the class is first touched, so the native
 * method is always bound before it can be called; getInstance makes the one instance on its first
 * call.
 */
package com.dalrilor.btrfull;

/**
 * The game's bridge to its native library.
 */
public class BTRLib {
    static {
        System.loadLibrary("btr");
    }

    private static BTRLib mInstance = null;

    public static BTRLib getInstance() {
        if (mInstance == null) mInstance = new BTRLib();
        return mInstance;
    }

    public native void buyCurrency(String currency, int index);
}
