package com.fyber.requesters;

import com.fyber.ads.AdFormat;

/**
 * Stand-in for the Fyber ads SDK's interstitial requester.
 */
public class InterstitialRequester extends Requester {

    private InterstitialRequester(RequestCallback callback) {
        super(callback, AdFormat.INTERSTITIAL);
    }

    public static InterstitialRequester create(RequestCallback callback) {
        return new InterstitialRequester(callback);
    }
}
