package com.aldelia.plugin;

import com.aldelia.reflect.AdActionType;

/**
 * Registered by the game to receive what the ad units report.
 */
public interface AldeLiaListener {

    void onAvailability(boolean available, String where);

    void onRewardResult(String where, float amount, boolean earned);

    void onPlayAdResult(String where, AdActionType action, JSON info);
}
