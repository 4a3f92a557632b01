/*
 * Defines what every ad network adapter provides: configuration from JSON, availability checks and
 * playback per placement, and hooks for the host activity's lifecycle, back key and activity
 * results. Subclasses report outcomes through the protected notify helpers, which fetch the
 * listener from AldeLia on every call, so a listener registered after the unit was built still
 * hears later reports, and reports are dropped while none is registered.
 */
package com.aldelia.plugin;

import android.content.Context;
import android.content.Intent;

import com.aldelia.reflect.AdActionType;

/**
 * An ad network behind AldeLia. Outcomes go to the listener the game registered, if any.
 */
public abstract class AbstractAdUnit {

    protected Context _context;

    public AbstractAdUnit(Context context) {
        _context = context;
    }

    public abstract void configure(JSON configuration);

    public abstract boolean play(String where, JSON info);

    public abstract void play();

    public abstract boolean available(String where);

    public abstract String identify();

    public abstract String getId();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    /**
     * True means the unit consumed the back press; AppActivity falls back to default handling only
     * when it gets false.
     */
    public abstract boolean onBackPressed();

    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent intent);

    protected void notifyAvailability(boolean available, String where) {
        if (AldeLia.getListener() != null) {
            AldeLia.getListener().onAvailability(available, where);
        }
    }

    protected void notifyRewardResult(String where, float amount, boolean earned) {
        if (AldeLia.getListener() != null) {
            AldeLia.getListener().onRewardResult(where, amount, earned);
        }
    }

    protected void notifyPlayAdResult(String where, AdActionType action, JSON info) {
        if (AldeLia.getListener() != null) {
            AldeLia.getListener().onPlayAdResult(where, action, info);
        }
    }
}
