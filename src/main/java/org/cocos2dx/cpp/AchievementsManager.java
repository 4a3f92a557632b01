/*
 * Connects a Google Play Games client and unlocks achievements through it. The constructor builds
 * and connects the client only when Play Services reports SUCCESS for AppActivity.mainActivity. If
 * mainActivity is not yet set, the client stays null and every later call skips its work. A failed
 * connection may start a resolution activity under GOOGLE_REQUEST_CODE. The host must pass that
 * activity's result to onActivityResult to retry the connection, and call onStop to disconnect.
 * The client is static, so the static achievementReceived can use it wherever it is called from.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.funplus.flamingring.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class AchievementsManager implements GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {

    /**
     * The same code starts the resolution activity and identifies its result in onActivityResult.
     */
    private static int GOOGLE_REQUEST_CODE = 123321;

    /**
     * Stays null when Play Services is unavailable. Each user checks for null before touching it.
     */
    static GoogleApiClient googleApiClient = null;

    AchievementsManager(AppActivity context) {
        if (isGooglePlayAvailable()) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                    .addOnConnectionFailedListener(this)
                    .addConnectionCallbacks(this)
                    .build();
            googleApiClient.connect();
        }
    }

    public void onActivityResult(int requestCode, int resultCode) {
        // Reconnects only after the resolution activity returns RESULT_OK; a cancelled resolution
        // leaves the client disconnected.
        if (googleApiClient != null && requestCode == GOOGLE_REQUEST_CODE &&
                resultCode == Activity.RESULT_OK) {
            googleApiClient.connect();
        }
    }

    private boolean isGooglePlayAvailable() {
        if(AppActivity.mainActivity != null) {
            int val = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(AppActivity.mainActivity);
            if (val == ConnectionResult.SUCCESS) {
                return true;
            }
        }
        return false;
    }

    public void onStop() {
        if(googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull final ConnectionResult connectionResult) {
        // The resolution is started on the UI thread, while the error log below runs at once on
        // the calling thread. A failure with no resolution is only logged.
        AppActivity.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (connectionResult.hasResolution()) {
                    try {
                        connectionResult.startResolutionForResult(AppActivity.mainActivity, GOOGLE_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        // If the resolution intent cannot be sent, the code falls back to a plain
                        // reconnect attempt.
                        if (googleApiClient != null) {
                            googleApiClient.connect();
                        }
                    }
                }
            }
        });
        Log.e("Google games service", "Connection failed");
    }

    public static void achievementReceived(final int id) {
        AppActivity.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only id 0 is mapped to an achievement; any other id does nothing. An unlock
                // requested while the client is null or disconnected is dropped and not retried.
                switch(id) {
                    case 0:
                        if(googleApiClient != null && googleApiClient.isConnected()) {
                            Games.Achievements.unlock(googleApiClient, AppActivity.mainActivity
                                    .getString(R.string.achievement_starter));
                        }
                        break;
                }
            }
        });
    }
}
