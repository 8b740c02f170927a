// Stand-in for the AppLovin MAX ad format.
package com.applovin.mediation;

/**
 * Only MREC here; AppLovin also defines BANNER, LEADER and INTERSTITIAL.
 */
public enum MaxAdFormat {
    MREC
}
