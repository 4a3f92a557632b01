package com.fyber.currency;

/**
 * Stand-in for the Fyber ads SDK's virtual currency error; no currency server gives one here.
 */
public interface VirtualCurrencyErrorResponse {

    String getErrorMessage();
}
