package com.fyber.requesters;

/**
 * Stand-in for the Fyber ads SDK's virtual currency requester; there is no currency server here.
 */
public class VirtualCurrencyRequester {

    public static VirtualCurrencyRequester create(VirtualCurrencyCallback callback) {
        return new VirtualCurrencyRequester();
    }
}
