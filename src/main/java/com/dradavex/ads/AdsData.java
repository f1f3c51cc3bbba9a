/*
 * Holds compile-time ad configuration: a local mediation document written as a JSON string, and
 * one nested class of constants per ad network. HouseAd and NewsFlash have enabled set to true,
 * and every other nested class has it set to false.
 */
package com.dradavex.ads;

public class AdsData {
	/**
	 * Two placements, more_games and news_on_launch, each list one interstitial network,
	 * NewsFlash, at rank "100" under the "percent" type.
	 */
	public static final String localMediation =
		"{\"uaid\":0,\"mediationid\":0,\"mediation\":[" +
			"{\"placement\":\"more_games\",\"type\":\"percent\",\"networks\":[" + 
				"{\"name\":\"NewsFlash\",\"rank\":\"100\",\"type\":\"interstitial\"}" +
			"]}," +
			"{\"placement\":\"news_on_launch\",\"type\":\"percent\",\"networks\":[" + 
				"{\"name\":\"NewsFlash\",\"rank\":\"100\",\"type\":\"interstitial\"}" +
			"]}" +
		"]}";
	/**
	 * The nested classes are inner rather than static, but they hold only constant fields, so
	 * callers read values such as AdsData.HouseAd.enabled without creating an instance.
	 */
	public class HouseAd {
		public static final boolean enabled = true;
	}
	public class NewsFlash {
		public static final boolean enabled = true;
	}
	public class Fiksu {
		public static final boolean enabled = false;
	}
	public class AppLovin {
		public static final boolean enabled = false;
		public static final String sdkKey = "EMPTY";
	}
	public class AmazonAds {
		public static final boolean enabled = false;
		public static final String appKey = "EMPTY";
	}
	public class FlurryAds {
		public static final boolean enabled = false;
	}
	public class AdColony {
		public static final boolean enabled = false;
		public static final String appId = "EMPTY";
		public static final String zoneId = "EMPTY";
	}
	public class AdHub {
		public static final boolean enabled = false;
		public static final String invId = "EMPTY";
	}
	public class Appia {
		public static final boolean enabled = false;
	}
	public class Chartboost {
		public static final boolean enabled = false;
		public static final String appID = "EMPTY";
		public static final String secretKey = "EMPTY";
	}
	public class NativeX {
		public static final boolean enabled = false;
		public static final int appID = 0;
		public static final String appName = "EMPTY";
		public static final String packageName = "EMPTY";
	}
	public class Tapjoy {
		public static final boolean enabled = false;
		public static final String appID = "EMPTY";
		public static final String secretKey = "EMPTY";
	}
}
