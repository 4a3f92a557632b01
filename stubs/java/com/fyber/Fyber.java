package com.fyber;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the Fyber ads SDK's entry point: it remembers the activities it was started on,
 * and the requesters serve ads only there. No ad server is behind it.
 */
public class Fyber {

    public static final String RELEASE_VERSION_STRING = "0.0-stand-in";

    private static final Set<Context> started = Collections.newSetFromMap(new WeakHashMap<Context, Boolean>());

    private final Activity activity;

    private Fyber(Activity activity) {
        this.activity = activity;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(activity);
    }

    public Fyber withParameters(Map<String, String> parameters) {
        return this;
    }

    public Fyber withSecurityToken(String securityToken) {
        return this;
    }

    public Fyber withUserId(String userId) {
        return this;
    }

    public Settings start() {
        started.add(activity);
        return new Settings();
    }

    public static boolean isStarted(Context context) {
        return started.contains(context);
    }

    public static class Settings {

        public void notifyUserOnCompletion(boolean notify) {
        }

        public void notifyUserOnReward(boolean notify) {
        }
    }
}
