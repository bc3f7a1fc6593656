// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        // Loads synchronously, unlike the SDK.
        if (Boolean.getBoolean("admob.noFill")) {
            loadCallback.onAdFailedToLoad(new LoadAdError("No fill"));
        } else {
            loadCallback.onAdLoaded(new RewardedAd());
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The reward comes from the admob.rewardAmount property, default 1, not from the ad unit.
        int amount = Integer.getInteger("admob.rewardAmount", 1);
        if (activity.isFinishing()) {
            callback.onAdFailedToShowFullScreenContent(new AdError());
            return;
        }
        callback.onAdShowedFullScreenContent();
        listener.onUserEarnedReward(() -> amount);
        callback.onAdDismissedFullScreenContent();
    }
}
