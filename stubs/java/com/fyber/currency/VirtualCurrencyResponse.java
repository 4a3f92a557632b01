package com.fyber.currency;

/**
 * Stand-in for the Fyber ads SDK's virtual currency answer; no currency server gives one here.
 */
public interface VirtualCurrencyResponse {

    int getDeltaOfCoins();

    String getCurrencyId();

    String getCurrencyName();

    String getLatestTransactionId();
}
