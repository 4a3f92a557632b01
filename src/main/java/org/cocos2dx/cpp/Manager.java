/*
 * Collects device and app identifiers and passes each one to PreferencesManager to store. The
 * values are the advertising id, Android ID, Wi-Fi MAC address, OS release, model and product,
 * package version and current language. Only the advertising id is looked up on a background
 * thread, through reflection, so the code still runs when the Play Services ads class is missing.
 * The advertising-id and build-version lookups swallow their failures and store nothing in that
 * case. The other methods run on the caller's thread.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.aldelia.plugin.AldeLia;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.cocos2dx.lib.Cocos2dxHelper;

public class Manager  {

	public static void saveGoogleAdId(final Context context) {

		// The ad id lookup blocks, so it runs off the calling thread. Each call creates a new
		// single-thread executor, shut down once its task is done.
		AldeLia.executeInBackground(new Runnable() {
			@Override
			public void run() {
				ExecutorService executor = Executors.newSingleThreadExecutor();
				executor.submit(new Callable<Boolean>() {

					@Override
					public Boolean call() throws Exception {
						// Exceptions and Errors, such as a missing class, are both swallowed, so a
						// failed lookup leaves the stored id unchanged.
						try {
							Context ctx = AldeLia.getContext();
							Class<?> clz = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
							Method m = clz.getMethod("getAdvertisingIdInfo", Context.class);
							Object info = m.invoke(null, ctx);
							clz = info.getClass();
							Method getId = clz.getMethod("getId");
							String adid = (String) getId.invoke(info);
							PreferencesManager.saveGoogleAdId(adid);

						} catch (Exception ex) {
						} catch(Error error) { }
						return false;
					}
				});
				executor.shutdown();
			}
		});

	}


    public static void saveAndroidId(Context context) {
		String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		PreferencesManager.saveAndroidId(android_id);
    }

	public static void saveMacAddress(Context context) {
    	WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wifiManager.getConnectionInfo();
		String macAddress = wInfo.getMacAddress();
		PreferencesManager.saveMacAddress(macAddress);
	}

	public static void saveDeviceData(Context context) {
		PreferencesManager.saveOsVersion(Build.VERSION.RELEASE);
		// For example, MODEL "X1" and PRODUCT "x1eu" are stored as "X1 (x1eu)".
		PreferencesManager.saveDeviceType(Build.MODEL + " (" + Build.PRODUCT + ")");
	}


	public static void saveBuildVersion(PackageManager packageManager, String packageName) {
		PackageInfo pInfo = null;
		try {
			// Flags value 0 requests no extra package data; the versions are always part of
			// PackageInfo.
			pInfo = packageManager.getPackageInfo(packageName, 0);
			// For example, versionName "1.2" and versionCode 45 give "1.2.45".
			String version = pInfo.versionName + "." + pInfo.versionCode;

			PreferencesManager.saveBuildVersion(version);

        } catch (Exception e) { }
	}

	public static void saveAndroidLangKey() {
		PreferencesManager.saveAndroidLanguage(Cocos2dxHelper.getCurrentLanguage());
	}
}
