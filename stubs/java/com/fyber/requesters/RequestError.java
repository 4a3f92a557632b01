package com.fyber.requesters;

/**
 * Stand-in for the Fyber ads SDK's request errors.
 */
public enum RequestError {
    SDK_NOT_STARTED;

    public String getDescription() {
        return "Fyber was not started on this activity";
    }
}
