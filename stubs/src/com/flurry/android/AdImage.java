// Stand-in for the Flurry SDK's AdImage: an offer's encoded image.
package com.flurry.android;

public class AdImage {
    private final int mWidth;
    private final int mHeight;
    private final String mMimeType;
    private final byte[] mImageData;

    public AdImage(int width, int height, String mimeType, byte[] imageData) {
        mWidth = width;
        mHeight = height;
        mMimeType = mimeType;
        mImageData = imageData;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public byte[] getImageData() {
        return mImageData;
    }
}
