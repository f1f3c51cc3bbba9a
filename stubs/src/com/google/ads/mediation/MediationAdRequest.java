// Stand-in for the Google AdMob mediation SDK's MediationAdRequest: only the type that custom events receive.
package com.google.ads.mediation;

/**
 * Empty in this stub; the real class carries request details such as keywords and test mode.
 */
public class MediationAdRequest {
}
