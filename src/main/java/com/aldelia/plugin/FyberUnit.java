/*
 * Bridges AldeLia ad requests to the Fyber SDK and reports every outcome through the base-class
 * notifiers. configure starts the SDK once from the JSON settings. play then sends the REWARDED
 * placement to a rewarded-video request and every other placement to an interstitial request. Each
 * request's callback either reports a failure at once or launches the ad activity with its own
 * request code. The host must then pass the activity result to onActivityResult, which matches
 * that code and sends the final interstitial or reward result.
 */
package com.aldelia.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;
import com.fyber.requesters.VirtualCurrencyCallback;
import com.fyber.requesters.VirtualCurrencyRequester;
import com.aldelia.reflect.AdActionType;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad unit that sends AldeLia play requests to Fyber rewarded videos or interstitials and reports
 * the outcomes through the base class notifiers.
 */
public class FyberUnit extends AbstractAdUnit {

	public final static String TAG = "Fyber";

	/**
	 * Starts true and is replaced by the "toast" setting in configure. The same value also drives
	 * the completion notice on each rewarded request.
	 */
	private boolean enabledToast = true;


	public FyberUnit(Context ctx) {
		super(ctx);
	}

    @Override
    public void configure(JSON configuration) {

        // Any RuntimeException raised while reading keys or starting the SDK is logged and
        // swallowed. Later steps are skipped, so enabledToast keeps its previous value.
        try {

            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("framework", "aldelia");
            parameters.put("plugin_version", configuration.get("version").getStringValue());

            Fyber fyber = Fyber.with(configuration.get("appid").getStringValue(), (Activity)_context).
                    withParameters(parameters).
                    withSecurityToken(configuration.get("token").getStringValue());

            String userId = configuration.get("user_id").getStringValue();
            // A user id is applied only when it is non-null and non-empty; otherwise the SDK is
            // started without one.
            if( userId != null && userId.length() > 0)
            	fyber = fyber.withUserId(userId);
            Fyber.Settings settings = fyber.start();
            // The notification flags can only be set on the Settings object that start() returns,
            // so they come after it.
            enabledToast = configuration.get("toast").getBooleanValue();
            settings.notifyUserOnCompletion( enabledToast );
            settings.notifyUserOnReward( enabledToast );

        }catch (RuntimeException exception) {
            Log.e(TAG, exception.getLocalizedMessage());
        }
    }

	@Override
	public boolean play(String where, JSON info) {
		// The match ignores case, so "rewarded" also selects video. Every other value, including
		// "INTERSTITIAL", selects an interstitial.
		if( where.equalsIgnoreCase("REWARDED") ) {
			playRewarded();
		}
		else {
			playInterstitial();
		}
		// Returns true at once. Whether an ad actually plays is reported later through the
		// callbacks and onActivityResult.
		return true;
	}

	@Override
	public boolean available(String where) {
		// Reports true for any placement without asking the SDK.
		return true;
	}

	protected void playRewarded() {
		// A request error and a no-fill are handled the same way: unavailable, then a failed
		// reward of 0.0f.
		RequestCallback requestCallback = new RequestCallback() {
			@Override
			public void onRequestError(RequestError requestError) {
				notifyAvailability(false, "REWARDED");
				notifyRewardResult("REWARDED", 0.0f, false);
			}

			@Override
			public void onAdAvailable(Intent intent) {
				// The ad activity starts with code 879512, which is the code onActivityResult
				// checks for rewarded results.
				notifyAvailability(true, "REWARDED");
				((Activity)_context).startActivityForResult(intent, 879512);
			}

			@Override
			public void onAdNotAvailable(AdFormat adFormat) {
				notifyAvailability(false, "REWARDED");
				notifyRewardResult("REWARDED", 0.0f, false);
			}

		};


		// The currency requester is attached to the video request, so its callback receives the
		// virtual-currency response.
		VirtualCurrencyRequester virtualCurrencyRequester =
				VirtualCurrencyRequester.create(createVirtualCurrencyCallback());

		RewardedVideoRequester requester =
				RewardedVideoRequester.create(requestCallback).withVirtualCurrencyRequester(virtualCurrencyRequester).
				notifyUserOnCompletion(enabledToast);

		// _context must be an Activity here and in configure; any other Context makes the cast
		// throw ClassCastException.
		requester.request((Activity)_context);
	}

	protected VirtualCurrencyCallback createVirtualCurrencyCallback() {
		// Errors from the request and from the currency server are only logged. The reward result
		// sent to the base class comes from onActivityResult.
		VirtualCurrencyCallback virtualCurrencyCallback = new VirtualCurrencyCallback() {
			@Override
			public void onRequestError(RequestError requestError) {
				Log.d( TAG, "request error: " + requestError.getDescription() );
			}

			@Override
			public void onSuccess(VirtualCurrencyResponse virtualCurrencyResponse) {
				int balanceDelta = virtualCurrencyResponse.getDeltaOfCoins();
				String currencyID = virtualCurrencyResponse.getCurrencyId();
				String currencyName = virtualCurrencyResponse.getCurrencyName();
				String latestTransactionID = virtualCurrencyResponse.getLatestTransactionId();
			}

			@Override
			public void onError(VirtualCurrencyErrorResponse virtualCurrencyErrorResponse) {
				Log.d(TAG, "Virtual Currency Server error received - " + virtualCurrencyErrorResponse.getErrorMessage());
			}
		};
		return virtualCurrencyCallback;
	}

	protected void playInterstitial() {
		RequestCallback requestCallback = new RequestCallback() {
			@Override
			public void onAdAvailable(Intent intent) {
				// The interstitial starts with code 879511, which onActivityResult matches to
				// report AD_ENDED.
				notifyAvailability(true, "INTERSTITIAL");
				((Activity)_context).startActivityForResult(intent, 879511);
			}
			@Override
			public void onAdNotAvailable(AdFormat adFormat) {
				notifyAvailability(false, "INTERSTITIAL");
				// An interstitial failure is reported as LOAD_FAILED with no extra data, for
				// no-fill and request errors alike.
				notifyPlayAdResult("INTERSTITIAL", AdActionType.LOAD_FAILED, null);
			}

			@Override
			public void onRequestError(RequestError requestError) {
				notifyAvailability(false, "INTERSTITIAL");
				notifyPlayAdResult("INTERSTITIAL", AdActionType.LOAD_FAILED, null);
			}
		};

		InterstitialRequester requester = InterstitialRequester.create(requestCallback);
		requester.request((Activity)_context);
	}

    @Override
    public void play() {
        // The no-argument form always requests an interstitial.
        play("INTERSTITIAL", null);
    }

	@Override
	public String identify() {
		// For example, "Fyber" followed by a space and the SDK's release version string.
		return getId() + " " + Fyber.RELEASE_VERSION_STRING;
	}


    @Override
    public String getId() {
        return "Fyber";
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean onBackPressed() {
        // Never consumes the back press.
        return false;
    }

   	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {

		// Each branch is chosen by the request code the ad activity was started with. The method
		// returns false on every path.
		Log.d(TAG, "Activity result.");

		// Code 879510 is only logged; no notifier is called.
		if (requestCode == 879510) {
			Log.d(TAG, "onActivityResult OFFERWALL_REQUEST_CODE" + requestCode + " " + resultCode);


        } else if (requestCode == 879511) {
			Log.d(TAG, "onActivityResult INTERSTITIAL_REQUEST_CODE" + requestCode + " " + resultCode);

			InterstitialAdCloseReason adStatus = (InterstitialAdCloseReason) intent.getSerializableExtra("AD_STATUS");

			// AD_ENDED is sent for any result code, so a cancelled interstitial is still reported
			// as ended.
			notifyPlayAdResult("INTERSTITIAL", AdActionType.AD_ENDED, null);

		} else if ((resultCode == Activity.RESULT_OK) && (requestCode == 879512)) {
			// Only RESULT_OK reaches this branch. A rewarded activity that returns another result
			// code falls through without any reward notification.
			Log.d(TAG, "onActivityResult REWARDED_VIDEO_REQUEST_CODE" + requestCode + " " + resultCode);

			// exit status: 2 = finished, 3 = error, 4 = aborted
			String result = intent.getStringExtra("ENGAGEMENT_STATUS");
			// Defaults to 3, so any status other than the two close values counts as an error. For
			// example, "CLOSE_ABORTED" gives 4, and the reward is reported as not granted.
			int exitStatus = 3;

			if (result.equals("CLOSE_FINISHED")) {
				exitStatus = 2;
			} else if (result.equals("CLOSE_ABORTED")) {
				exitStatus = 4;
			} else if (result.equals("ERROR")) {
				exitStatus = 3;
			}

			// The reward succeeds only when the status was "CLOSE_FINISHED". The amount is always
			// 0.0f.
			notifyRewardResult("REWARDED", 0.0f, exitStatus == 2);
	   }
	   return false;
	}


}
