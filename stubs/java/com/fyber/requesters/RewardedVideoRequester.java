package com.fyber.requesters;

import com.fyber.ads.AdFormat;

/**
 * Stand-in for the Fyber ads SDK's rewarded video requester.
 */
public class RewardedVideoRequester extends Requester {

    private RewardedVideoRequester(RequestCallback callback) {
        super(callback, AdFormat.REWARDED_VIDEO);
    }

    public static RewardedVideoRequester create(RequestCallback callback) {
        return new RewardedVideoRequester(callback);
    }

    /**
     * Drops the requester here; Fyber's SDK uses it to query currency after the video.
     */
    public RewardedVideoRequester withVirtualCurrencyRequester(VirtualCurrencyRequester requester) {
        return this;
    }

    public RewardedVideoRequester notifyUserOnCompletion(boolean notify) {
        return this;
    }
}
