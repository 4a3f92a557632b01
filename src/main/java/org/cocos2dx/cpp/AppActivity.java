/*
 * Starts the game: on creation it loads the native library, hands the context to the static
 * helpers, shows a splash, saves device and install details, and builds the achievements and Fyber
 * helpers. Later activity results, stops and back presses are forwarded to those helpers.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.aldelia.plugin.AldeLia;
import com.aldelia.plugin.FyberUnit;
import com.aldelia.plugin.JSON;
import com.funplus.flamingring.R;

import org.cocos2dx.lib.Cocos2dxHelper;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The launcher activity: loads the game's native library and starts the Java helpers around it.
 */
public class AppActivity extends Activity {

    static AppActivity mainActivity;

    SplashDialog splashDialog;
    AchievementsManager achievementsManager;
    FyberUnit fyberUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        System.loadLibrary("cocos2dcpp");
        // Both init calls store this activity in static fields that later static calls read, so
        // they run before anything that relies on them.
        AldeLia.init(this);
        Cocos2dxHelper.init(this);

        splashDialog = new SplashDialog(this, R.layout.splash);
        splashDialog.show();

        Manager.saveGoogleAdId(this);
        Manager.saveAndroidId(this);
        Manager.saveMacAddress(this);
        Manager.saveDeviceData(this);
        Manager.saveBuildVersion(getPackageManager(), getPackageName());
        Manager.saveAndroidLangKey();

        achievementsManager = new AchievementsManager(this);

        fyberUnit = new FyberUnit(this);
        try (InputStream settings = getAssets().open("fyber.json")) {
            // The \A delimiter matches only the start of input, so next() returns the whole file;
            // a missing or empty asset or bad JSON throws before configure, lands in the catch,
            // and the unit is never configured.
            fyberUnit.configure(new JSON(new Scanner(settings, "UTF-8").useDelimiter("\\A").next()));
        } catch (Exception e) {
            Log.e(FyberUnit.TAG, "No settings: " + e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        achievementsManager.onActivityResult(requestCode, resultCode);
        fyberUnit.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        achievementsManager.onStop();
        fyberUnit.onStop();
    }

    @Override
    public void onBackPressed() {
        // The native side gets the back press first and Fyber only if the game declines it; the
        // default handling, which finishes the activity, runs only when both decline.
        if (!JNIManager.backPressed() && !fyberUnit.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
