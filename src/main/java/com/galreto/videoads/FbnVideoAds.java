/*
 * Connects the Google Mobile Ads SDK to native code through static JNI callbacks, keeping one
 * rewarded ad and one interstitial ad cached for display. setActivity must run before initialize,
 * because every SDK init, load and show uses the stored Activity. initialize stores the unit IDs
 * and starts the SDK; when the SDK finishes it notifies native code and loads both ad kinds. The
 * show methods run on the UI thread and start a load instead of showing when nothing is cached.
 * After a dismissal they clear the cached ad and load a replacement, and all of this state lives
 * in static fields shared by every call.
 */
package com.galreto.videoads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class FbnVideoAds {
    /**
     * Serves as the context for SDK init, loads and shows, and its runOnUiThread moves load and
     * show work onto the main thread.
     */
    public static Activity _activity;
    private static final String TAG = "five-bn:AdMob";
    private static boolean isLoading;
    private static RewardedAd _rewardedAd;
    private static InterstitialAd _interstitialAd;
    /**
     * Keeps the last earned amount until a newer reward arrives; initialize resets it to 0.
     */
    private static int _rewardAmount;
    private static String _rewardedUnitID;
    private static String _interstitialUnitID;
    /**
     * Resets both cached ads and the reward amount, so calling it again drops any ads loaded
     * earlier without showing them.
     */
    public static void initialize(String id_rewarded, String id_interstitial) {
        FbnVideoAds._rewardedUnitID = id_rewarded;
        FbnVideoAds._interstitialUnitID = id_interstitial;
        _rewardedAd = null;
        _interstitialAd = null;
        _rewardAmount = 0;
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(_activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.i(TAG, "onInitializationComplete: " + initializationStatus);
                // Native code is told that init is done before either load is started from this
                // callback.
                FbnVideoAds.onInitializedAdMob();
                loadRewardedAd();
                loadInterstitialAd();
            }
        });
    }

    /**
     * Starts a load only when no rewarded ad is cached, so calls made while one is cached do
     * nothing; it checks the cached ad, not whether a load is already under way.
     */
    private static void loadRewardedAd() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_rewardedAd == null) {
                    isLoading = true;
                    AdRequest adRequest = new AdRequest.Builder().build();
                    RewardedAd.load(_activity, _rewardedUnitID,
                            adRequest, new RewardedAdLoadCallback() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    Log.e(TAG, loadAdError.getMessage());
                                    _rewardedAd = null;
                                    isLoading = false;
                                }

                                @Override
                                public void onAdLoaded(RewardedAd rewardedAd) {
                                    _rewardedAd = rewardedAd;
                                    Log.i(TAG, "Rewarded ad is loaded");
                                    isLoading = false;
                                    // Native code hears about a load only when it succeeds. A
                                    // failed load leaves _rewardedAd null, so showRewardedAd logs
                                    // and loads again until one succeeds.
                                    onLoadAdMobRewarded();
                                }
                            });
                }
            }
        });
    }

    public static void setActivity(Activity a) { _activity = a; }
    /**
     * Returns the amount from the latest earned reward, or 0 if none has been earned since
     * initialize.
     */
    public static int getRewardAmount() {
        return _rewardAmount;
    }

    /**
     * With no cached ad this only starts a load, and the caller must call again after
     * onLoadAdMobRewarded. Otherwise it installs the lifecycle callbacks and shows the ad.
     */
    public static void showRewardedAd() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_rewardedAd == null) {
                    Log.d(TAG, "The rewarded ad wasn't ready yet.");
                    loadRewardedAd();
                    return;
                }
                _rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(TAG, "onAdShowedFullScreenContent");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d(TAG, "onAdFailedToShowFullScreenContent");
                        // The ad must be cleared before reloading, because loadRewardedAd skips
                        // the load while _rewardedAd is non-null.
                        _rewardedAd = null;
                        loadRewardedAd();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // A dismissed ad is not shown again; clearing the cache lets the following
                        // loadRewardedAd fetch a fresh one.
                        _rewardedAd = null;
                        Log.d(TAG, "onAdDismissedFullScreenContent");
                        loadRewardedAd();
                    }
                });
                _rewardedAd.show(_activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        Log.d(TAG, "The user earned the reward.");
                        // The amount is stored for getRewardAmount and also passed to native code;
                        // a reward item with amount 10 sets _rewardAmount to 10 and calls
                        // onRewardAdMob(10).
                        _rewardAmount = rewardItem.getAmount();
                        onRewardAdMob(_rewardAmount);
                    }
                });
            }
        });
    }

    /**
     * Unlike the rewarded loader, it runs on the caller's thread and ignores the cache, so a
     * successful load replaces any interstitial already held.
     */
    private static void loadInterstitialAd() {
        InterstitialAd.load(_activity, _interstitialUnitID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failure only logs, so a null cache stays null and the next
                        // showInterstitialAd tries the load again.
                        Log.e(TAG, loadAdError.getMessage());
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        _interstitialAd = interstitialAd;
                        Log.i(TAG, "Interstitial ad is loaded");
                        onLoadAdMobInterstitial();
                    }
                });
    }

    /**
     * Shows the cached interstitial, or starts a load when none is cached, with no native callback
     * for that miss.
     */
    public static void showInterstitialAd() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_interstitialAd == null) {
                    Log.d(TAG, "The interstitial ad wasn't ready yet.");
                    loadInterstitialAd();
                    return;
                }
                _interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Native code hears about the close before the replacement load starts,
                        // and the cache is cleared so the same ad isn't shown twice from here.
                        _interstitialAd = null;
                        onClosedAdMobInterstitial();
                        loadInterstitialAd();
                    }
                });
                _interstitialAd.show(_activity);
            }
        });
    }

    /*native methods*/
    public static native void onInitializedAdMob();
    /**
     * Called once for each successful rewarded load.
     */
    public static native void onLoadAdMobRewarded();
    public static native void onLoadAdMobInterstitial();
    public static native void onClosedAdMobInterstitial();
    /**
     * Receives the amount of the reward just earned.
     */
    public static native void onRewardAdMob(int amount);
}
