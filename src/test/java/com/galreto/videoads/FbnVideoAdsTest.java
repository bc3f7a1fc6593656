/*
 * Checks under Robolectric the order of game callbacks FbnVideoAds fires while it drives the ad
 * SDK stubs, which load and show synchronously and are steered by system properties. A shadow
 * replaces those static callbacks with recorders that append to the shared calls list, and each
 * test compares that list with an exact expected sequence.
 */
package com.galreto.videoads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.galreto.videoads", shadows = FbnVideoAdsTest.Game.class)
public class FbnVideoAdsTest {
    static final List<String> calls = new ArrayList<>();

    @Implements(FbnVideoAds.class)
    public static class Game {
        @Implementation protected static void onInitializedAdMob() { calls.add("initialized"); }
        @Implementation protected static void onLoadAdMobRewarded() { calls.add("rewarded"); }
        @Implementation protected static void onLoadAdMobInterstitial() { calls.add("interstitial"); }
        @Implementation protected static void onClosedAdMobInterstitial() { calls.add("closed"); }
        @Implementation protected static void onRewardAdMob(int amount) {
            // Logs both the amount passed in and the stored amount, so "reward 7 7" shows the
            // amount is stored before this callback runs.
            calls.add("reward " + amount + " " + FbnVideoAds.getRewardAmount());
        }
    }

    @Before
    public void setUp() {
        calls.clear();
        FbnVideoAds.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void initializeLoadsBothAds() {
        FbnVideoAds.initialize("rewarded", "interstitial");
        assertEquals(List.of("initialized", "rewarded", "interstitial"), calls);
    }

    @Test
    public void rewardedAdGrantsRewardThenLoadsNext() {
        System.setProperty("admob.rewardAmount", "7");
        FbnVideoAds.initialize("rewarded", "interstitial");
        calls.clear();
        FbnVideoAds.showRewardedAd();
        // With the activity finishing, the stub fails the show, so the second call logs only a
        // reload.
        FbnVideoAds._activity.finish();
        FbnVideoAds.showRewardedAd();
        assertEquals(List.of("reward 7 7", "rewarded", "rewarded"), calls);
        // Initializing again resets the stored reward to 0.
        FbnVideoAds.initialize("rewarded", "interstitial");
        assertEquals(0, FbnVideoAds.getRewardAmount());
    }

    @Test
    public void interstitialAdClosesThenLoadsNext() {
        FbnVideoAds.initialize("rewarded", "interstitial");
        calls.clear();
        FbnVideoAds.showInterstitialAd();
        assertEquals(List.of("closed", "interstitial"), calls);
    }

    @Test
    public void failedLoadsAreRetriedOnShow() {
        System.setProperty("admob.noFill", "true");
        FbnVideoAds.initialize("rewarded", "interstitial");
        System.clearProperty("admob.noFill");
        // The loads failed during initialize, so each show here logs only a fresh load, which is
        // appended after "initialized".
        FbnVideoAds.showRewardedAd();
        FbnVideoAds.showInterstitialAd();
        assertEquals(List.of("initialized", "rewarded", "interstitial"), calls);
    }
}
