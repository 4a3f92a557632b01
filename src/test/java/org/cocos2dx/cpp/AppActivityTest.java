/*
 * Drives AppActivity's onCreate under Robolectric and checks what it leaves behind: the static
 * activity reference, the splash, and device details saved under numbered keys in the
 * Cocos2dxPrefsFile preferences. Further tests cover token saving, the splash's one-time discard,
 * the answers JNIManager gives here, and the back key finishing the activity.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private static SharedPreferences prefs(AppActivity activity) {
        return activity.getSharedPreferences("Cocos2dxPrefsFile", 0);
    }

    /**
     * Executors' default thread factory names threads pool-N-thread-M, so this detects any thread
     * left over from the executor that saves the advertising id.
     */
    private static boolean executorThreadAlive() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("pool-"));
    }

    @Test
    public void startShowsSplashAndSavesBuildVersion() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertSame(activity, AppActivity.mainActivity);
        assertTrue(activity.splashDialog.isShowing());
        assertEquals("1.2.15", prefs(activity).getString("KEY33", null));
    }

    @Test
    public void startSavesDeviceData() {
        // Device values are set before setup() because onCreate reads them; the Wi-Fi info is
        // installed on the activity's WifiManager after buildActivity but before setup for the
        // same reason.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");
        ShadowBuild.setModel("Pixel");
        ShadowBuild.setProduct("sailfish");
        ShadowBuild.setVersionRelease("14");
        Locale.setDefault(Locale.FRENCH);
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("12:34:56:78:9a:bc");
        shadowOf((WifiManager) controller.get().getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);

        SharedPreferences prefs = prefs(controller.setup().get());

        assertEquals("a1b2c3", prefs.getString("KEY27", null));
        assertEquals("12:34:56:78:9a:bc", prefs.getString("KEY28", null));
        // Model and product are joined as "Model (product)".
        assertEquals("Pixel (sailfish)", prefs.getString("KEY29", null));
        assertEquals("14", prefs.getString("KEY30", null));
        assertEquals("fr", prefs.getString("KEY37", null));

        // Saving for an unknown package leaves the stored version untouched.
        Manager.saveBuildVersion(controller.get().getPackageManager(), "no.such.package");
        assertEquals("1.2.15", prefs.getString("KEY33", null));
    }

    @Test
    public void startSavesAdvertisingIdInBackground() throws InterruptedException {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        // The id is saved off the main thread, so the test polls up to 100 times at 50 ms, about
        // five seconds, then waits as long again for the executor thread to end.
        for (int i = 0; i < 100 && !prefs(activity).contains("KEY26"); i++) {
            Thread.sleep(50);
        }
        assertNotNull(prefs(activity).getString("KEY26", null));
        for (int i = 0; i < 100 && executorThreadAlive(); i++) {
            Thread.sleep(50);
        }
        assertFalse(executorThreadAlive());
    }

    @Test
    public void tokenChangeAloneResetsSentFlag() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        SharedPreferences prefs = prefs(activity);

        PreferencesManager.saveToken(activity, "token-1");
        assertEquals("token-1", prefs.getString("KEY11", null));
        // A new token is stored and the sent flag KEY12 is reset to false.
        assertFalse(prefs.getBoolean("KEY12", true));

        prefs.edit().putBoolean("KEY12", true).commit();
        // Saving the same token again keeps the flag set.
        PreferencesManager.saveToken(activity, "token-1");
        assertTrue(prefs.getBoolean("KEY12", false));

        // KEY11 now holds an int; saving "42" must tolerate that type, store the string and, the
        // value being the same, keep the flag set.
        prefs.edit().putInt("KEY11", 42).commit();
        PreferencesManager.saveToken(activity, "42");
        assertEquals("42", prefs.getString("KEY11", null));
        assertTrue(prefs.getBoolean("KEY12", false));
    }

    @Test
    public void splashIsFullscreenAndDiscardedOnce() {
        SplashDialog splash = Robolectric.buildActivity(AppActivity.class).setup().get().splashDialog;
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The splash is full screen and its layout puts exactly one view under the content frame.
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());

        splash.discard();
        assertFalse(splash.isShowing());

        // After a second show, discard no longer hides it: discarding works only once.
        splash.show();
        splash.discard();
        assertTrue(splash.isShowing());
    }

    @Test
    public void nativeBridgeAnswersAndBackFinishes() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertEquals(0, JNIManager.getSecondsLeftToRefillLives());
        assertTrue(JNIManager.getInstallationTime() > 0);
        assertFalse(JNIManager.backPressed());
        assertArrayEquals(new String[0], JNIManager.getSevenSecretsNotifications());

        // JNIManager.backPressed() is false and the Fyber unit does not consume the key, so
        // default handling finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
