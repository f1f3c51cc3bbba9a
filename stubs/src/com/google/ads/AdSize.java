// Stand-in for the Google AdMob mediation SDK's AdSize: only the type that custom events receive.
package com.google.ads;

/**
 * Empty in this stub; the real AdSize carries a width and height and constants such as BANNER.
 */
public class AdSize {
}
