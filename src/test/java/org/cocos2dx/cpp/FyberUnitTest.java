/*
 * Checks FyberUnit against the Fyber stubs through the listener reports it sends. Each test starts
 * an AppActivity, whose onCreate configures the unit from fyber.json and starts Fyber on that
 * activity, then records every listener call as a string; ads are closed by answering the activity
 * started for result with an ENGAGEMENT_STATUS extra.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.aldelia.plugin.AldeLia;
import com.aldelia.plugin.AldeLiaListener;
import com.aldelia.plugin.FyberUnit;
import com.aldelia.plugin.JSON;
import com.aldelia.reflect.AdActionType;
import com.fyber.Fyber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FyberUnitTest {

    private final List<String> reports = new ArrayList<>();
    private AppActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // AldeLia keeps the listener in a static field, so each setUp replaces the one from the
        // previous test.
        AldeLia.setListener(new AldeLiaListener() {
            public void onAvailability(boolean available, String where) {
                reports.add("available " + available + " " + where);
            }

            public void onRewardResult(String where, float amount, boolean earned) {
                reports.add("reward " + where + " " + amount + " " + earned);
            }

            public void onPlayAdResult(String where, AdActionType action, JSON info) {
                reports.add("played " + where + " " + action);
            }
        });
    }

    private int closeAd(int resultCode, String status) {
        // The ad screen is the activity the unit started for result; its request code tells the ad
        // types apart.
        ShadowActivity.IntentForResult ad = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(ad.intent, resultCode, new Intent().putExtra("ENGAGEMENT_STATUS", status));
        return ad.requestCode;
    }

    @Test
    public void unitIsConfiguredAtStart() throws Exception {
        assertTrue(Fyber.isStarted(activity));
        assertEquals("Fyber " + Fyber.RELEASE_VERSION_STRING, activity.fyberUnit.identify());
        assertTrue(activity.fyberUnit.available("ANYWHERE"));

        // A unit on the application context with only an app id logs an error under FyberUnit.TAG,
        // and Fyber is not started on that context.
        new FyberUnit(activity.getApplicationContext()).configure(new JSON("{\"appid\": \"1\"}"));
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag(FyberUnit.TAG).get(0).type);
        assertFalse(Fyber.isStarted(activity.getApplicationContext()));
    }

    @Test
    public void finishedRewardedVideoEarnsReward() {
        activity.fyberUnit.play("rewarded", null);

        // Rewarded videos use request code 879512 and interstitials 879511; the placement comes
        // back upper-cased and the reward amount is 0.0.
        assertEquals(879512, closeAd(Activity.RESULT_OK, "CLOSE_FINISHED"));
        assertEquals(List.of("available true REWARDED", "reward REWARDED 0.0 true"), reports);
    }

    @Test
    public void abortedFailedOrCancelledRewardedVideoEarnsNothing() {
        activity.fyberUnit.play("REWARDED", null);
        closeAd(Activity.RESULT_OK, "CLOSE_ABORTED");
        activity.fyberUnit.play("REWARDED", null);
        closeAd(Activity.RESULT_OK, "ERROR");
        activity.fyberUnit.play("REWARDED", null);
        // RESULT_CANCELED produces no reward report at all, so the list ends with the third
        // availability report.
        closeAd(Activity.RESULT_CANCELED, "CLOSE_FINISHED");

        assertEquals(List.of("available true REWARDED", "reward REWARDED 0.0 false",
                "available true REWARDED", "reward REWARDED 0.0 false", "available true REWARDED"), reports);
    }

    @Test
    public void interstitialReportsAdEnded() {
        // play() with no arguments shows an interstitial.
        activity.fyberUnit.play();

        assertEquals(879511, closeAd(Activity.RESULT_OK, null));
        assertEquals(List.of("available true INTERSTITIAL", "played INTERSTITIAL AD_ENDED"), reports);
    }

    @Test
    public void requestsWithoutFyberStartedReportUnavailable() {
        // Fyber was never started on this bare activity, so the stub requester reports
        // SDK_NOT_STARTED; the unrecognised BANNER placement is handled as an interstitial and
        // reports LOAD_FAILED.
        FyberUnit unit = new FyberUnit(Robolectric.buildActivity(Activity.class).get());

        unit.play("REWARDED", null);
        unit.play("BANNER", null);

        assertEquals(List.of("available false REWARDED", "reward REWARDED 0.0 false",
                "available false INTERSTITIAL", "played INTERSTITIAL LOAD_FAILED"), reports);
    }
}
