/*
 * Checks how AchievementsManager ties the activity to the Play services stubs: the client is built
 * and connected only when the Play services package is installed, disconnects on stop, starts a
 * sign-in resolution on a failed connection and reconnects on its result, and unlocks the starter
 * achievement only while connected.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.funplus.flamingring.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AchievementsManagerTest {

    /**
     * The client and the unlocked list are static, so each test resets them rather than inherit
     * state from an earlier test.
     */
    @Before
    public void setUp() {
        AchievementsManager.googleApiClient = null;
        Games.Achievements.unlocked.clear();
    }

    private static ActivityController<AppActivity> startWithPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Installing this package is what makes the availability stub report success; setup() then
        // runs onCreate through onResume.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void connectsWithPlayServicesAndDisconnectsOnStop() {
        ActivityController<AppActivity> controller = startWithPlayServices();
        // The client stub connects synchronously, so the client is already connected when setup
        // returns.
        assertTrue(AchievementsManager.googleApiClient.isConnected());

        controller.pause().stop();

        assertFalse(AchievementsManager.googleApiClient.isConnected());
    }

    @Test
    public void failedConnectionIsResolvedAndReconnectsOnlyOnOk() {
        AppActivity activity = startWithPlayServices().get();
        AchievementsManager.googleApiClient.disconnect();

        activity.achievementsManager.onConnectionFailed(new ConnectionResult(4, null));
        // A failure without a resolution starts nothing.
        assertNull(shadowOf(activity).getLastIntentSenderRequest());

        PendingIntent resolution = PendingIntent.getActivity(activity, 0, new Intent("sign-in"),
                PendingIntent.FLAG_IMMUTABLE);
        activity.achievementsManager.onConnectionFailed(new ConnectionResult(4, resolution));
        assertEquals(123321, shadowOf(activity).getLastIntentSenderRequest().requestCode);

        // A cancelled result for 123321 and an OK result for another request code both leave the
        // client disconnected; only RESULT_OK with 123321 reconnects.
        activity.onActivityResult(123321, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertFalse(AchievementsManager.googleApiClient.isConnected());

        activity.onActivityResult(123321, Activity.RESULT_OK, null);
        assertTrue(AchievementsManager.googleApiClient.isConnected());
    }

    @Test
    public void withoutPlayServicesNoClientIsBuiltAndNothingFails() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        assertNull(AchievementsManager.googleApiClient);

        // Each call below would touch the client, which is null here, and none may throw.
        AchievementsManager.achievementReceived(0);
        controller.get().onActivityResult(123321, Activity.RESULT_OK, null);
        controller.pause().stop();

        assertTrue(Games.Achievements.unlocked.isEmpty());
    }

    @Test
    public void starterAchievementUnlocksOnlyWhileConnected() {
        AppActivity activity = startWithPlayServices().get();

        // Code 1 unlocks nothing and code 0 unlocks the starter achievement, but only once,
        // because the last call comes after the disconnect.
        AchievementsManager.achievementReceived(1);
        AchievementsManager.achievementReceived(0);
        AchievementsManager.googleApiClient.disconnect();
        AchievementsManager.achievementReceived(0);

        assertEquals(List.of(activity.getString(R.string.achievement_starter)), Games.Achievements.unlocked);
    }
}
