package com.fyber.ads.interstitials;

/**
 * Stand-in for the Fyber ads SDK's interstitial close reasons; the stand-in gives none.
 */
public enum InterstitialAdCloseReason {
}
