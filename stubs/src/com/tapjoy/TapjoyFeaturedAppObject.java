// Stand-in for the Tapjoy SDK's TapjoyFeaturedAppObject: a featured app as the server would send it.
package com.tapjoy;

public class TapjoyFeaturedAppObject {
    public String name;
    public String storeID;
    public int amount;
}
