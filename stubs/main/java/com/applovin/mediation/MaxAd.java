// Stand-in for the AppLovin MAX ad handed to listeners.
package com.applovin.mediation;

/**
 * No members here, unlike AppLovin's MaxAd, which exposes the ad unit, format and network.
 */
public interface MaxAd {
}
