package com.aldelia.reflect;

/**
 * What happened to an ad that was asked to play.
 */
public enum AdActionType {
    LOAD_FAILED,
    AD_ENDED
}
