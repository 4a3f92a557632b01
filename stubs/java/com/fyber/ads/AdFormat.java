package com.fyber.ads;

/**
 * Stand-in for the Fyber ads SDK's ad formats.
 */
public enum AdFormat {
    INTERSTITIAL,
    REWARDED_VIDEO
}
