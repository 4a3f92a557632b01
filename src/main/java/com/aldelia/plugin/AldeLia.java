package com.aldelia.plugin;

import android.content.Context;

/**
 * Holds what the ad units share: the app's context and the game's listener.
 */
public class AldeLia {

    private static Context context;
    private static AldeLiaListener listener;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static void setListener(AldeLiaListener adListener) {
        listener = adListener;
    }

    public static AldeLiaListener getListener() {
        return listener;
    }

    public static void executeInBackground(Runnable runnable) {
        new Thread(runnable).start();
    }
}
