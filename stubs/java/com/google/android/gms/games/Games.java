package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Games: unlocked achievement ids are kept in a list here, not sent.
 */
public class Games {

    public static final Object API = "Games.API";
    public static final Object SCOPE_GAMES = "games";

    public static class Achievements {

        public static final List<String> unlocked = new ArrayList<>();

        public static void unlock(GoogleApiClient client, String id) {
            unlocked.add(id);
        }
    }
}
