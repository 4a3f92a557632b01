package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;

/**
 * Stand-in for the Fyber ads SDK's requests: on an activity Fyber was started on, an ad of the
 * format is available and the intent starts its screen; elsewhere the request fails.
 */
abstract class Requester {

    private final RequestCallback callback;
    private final AdFormat format;

    Requester(RequestCallback callback, AdFormat format) {
        this.callback = callback;
        this.format = format;
    }

    public void request(Context context) {
        if (Fyber.isStarted(context)) {
            callback.onAdAvailable(new Intent("com.fyber.ads.SHOW").putExtra("AD_FORMAT", format));
        } else {
            callback.onRequestError(RequestError.SDK_NOT_STARTED);
        }
    }
}
