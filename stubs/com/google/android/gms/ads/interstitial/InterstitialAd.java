// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // Answers synchronously from the admob.noFill system property, unlike the SDK's
        // asynchronous network load.
        if (Boolean.getBoolean("admob.noFill")) {
            loadCallback.onAdFailedToLoad(new LoadAdError("No fill"));
        } else {
            loadCallback.onAdLoaded(new InterstitialAd());
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        callback.onAdDismissedFullScreenContent();
    }
}
