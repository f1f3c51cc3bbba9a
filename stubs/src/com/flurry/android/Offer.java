// Stand-in for the Flurry SDK's Offer: one offer as the ad server would send it.
package com.flurry.android;

public class Offer {
    private final long mId;
    private final String mName;
    private final int mPrice;
    private final AdImage mImage;

    public Offer(long id, String name, int price, AdImage image) {
        mId = id;
        mName = name;
        mPrice = price;
        mImage = image;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getPrice() {
        return mPrice;
    }

    public AdImage getImage() {
        return mImage;
    }
}
