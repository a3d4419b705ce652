/*
 * Drives MainActivity under Robolectric and checks, through log lines and started intents, which
 * ad each game code or SDK relay triggers. Before each test, launch resets the static ad state
 * held by UnityAds, StartAppSDK and AdColony, then builds a new activity. Most tests then advance
 * the main looper 50 seconds so the delayed ad set-up runs. The helpers lines and ads idle the
 * looper, read ShadowLog filtered to four tags, and clear it, so each assertion sees only what
 * happened since the previous read.
 */
package com.selrirel.slayerninjaprince;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.adcolony.sdk.AdColony;
import com.cydarix.engine.SDK;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Lines under any other tag are dropped by lines().
     */
    private static final List<String> TAGS = Arrays.asList("SDK_TEST", "UnityAds", "AdColony", "StartApp");
    /**
     * Expected lines are tag + ": " + message; for example, tag UnityAds with message "ad shown"
     * gives this string.
     */
    private static final String UNITY_AD = "UnityAds: ad shown";
    private static final String ADCOLONY_AD = "AdColony: interstitial shown for ADCOLONY_ZONE_ID";
    private static final String STARTAPP_AD = "StartApp: interstitial shown";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        // The stand-ins keep their state in static fields, which Robolectric's sandbox keeps
        // from one test to the next.
        Field ready = UnityAds.class.getDeclaredField("ready");
        ready.setAccessible(true);
        // With ready false, no Unity ad is loaded until initialize runs again.
        ready.set(null, false);
        Field initialized = StartAppSDK.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        // Emptying the zone set means requestInterstitial fills nothing until configure runs
        // again.
        Field zones = AdColony.class.getDeclaredField("zones");
        zones.setAccessible(true);
        ((Set<?>) zones.get(null)).clear();

        // setup() takes the activity through create, start and resume, so init has run, but work
        // posted with a delay waits until a test idles the main looper.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Moves the clock past the 50-second ad set-up delay, then drops the set-up lines so later
     * reads see only what the test triggers.
     */
    private void wait50s() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        ShadowLog.clear();
    }

    /** The relay and stand-in lines logged since the last call. */
    private List<String> lines() {
        // Idling first runs posted work, so its log lines are present before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (TAGS.contains(item.tag)) {
                out.add(item.tag + ": " + item.msg);
            }
        }
        // Clearing makes consecutive calls report disjoint lines.
        ShadowLog.clear();
        return out;
    }

    /** The ads shown since the last call. */
    private List<String> ads() {
        List<String> out = lines();
        // Keeps only show lines, so "UnityAds: ad shown" stays while "AdColony: interstitial
        // filled for ADCOLONY_ZONE_ID" is dropped.
        out.removeIf(line -> !line.contains("shown"));
        return out;
    }

    private void assertMarketIntentStarted() {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.selrirel.slayerninjaprince", started.getDataString());
    }

    @Test
    public void launchRegistersAndSetsUpAdsAfter50Seconds() {
        // Launch must register this activity with the SDK.
        assertSame(activity, SDK.absSDK);
        // At 49 seconds no ad SDK is set up yet, so lose and pause codes show nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(49));
        activity.UnitySendToAndroidWithItemInfo(activity.GameLoseScene);
        activity.UnitySendToAndroidWithItemInfo(activity.GamePauseScene);
        assertEquals(List.of(), ads());

        // One more second reaches 50, which runs the whole set-up in this order, including an
        // immediate AdColony fill request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("UnityAds: initialized UNITY_GAME_ID, one ad loaded",
                "AdColony: configured ADCOLONY_APP_ID with zones [ADCOLONY_ZONE_ID]",
                "AdColony: interstitial filled for ADCOLONY_ZONE_ID",
                "StartApp: initialized STARTAPP_APP_ID",
                "StartApp: splash disabled"), lines());
        activity.UnitySendToAndroidWithItemInfo(activity.GameLoseScene);
        assertEquals(List.of(UNITY_AD), ads());
    }

    @Test
    public void fourthPauseShowsGameOverAdOthersStartApp() {
        wait50s();
        // The first three pauses mix GamePauseScene and PauseBtn, and each shows a StartApp
        // interstitial.
        activity.UnitySendToAndroidWithItemInfo(activity.GamePauseScene);
        activity.UnitySendToAndroidWithItemInfo(activity.PauseBtn);
        activity.UnitySendToAndroidWithItemInfo(activity.GamePauseScene);
        assertEquals(List.of(STARTAPP_AD, STARTAPP_AD, STARTAPP_AD), ads());
        // The fourth pause, sent through the relay, shows the game-over ad instead, so codes and
        // relays share one pause count.
        SDK.onGamePause();
        assertEquals(List.of(UNITY_AD), ads());
        // The fifth pause goes back to StartApp.
        activity.UnitySendToAndroidWithItemInfo(activity.PauseBtn);
        assertEquals(List.of(STARTAPP_AD), ads());
    }

    @Test
    public void gameOverPrefersUnityThenAdColonyThenNothing() {
        wait50s();
        // Unity's single loaded ad is used first. Once it is gone, a win falls back to the filled
        // AdColony interstitial. With both used up, game over shows nothing.
        activity.UnitySendToAndroidWithItemInfo(activity.GameLoseScene);
        assertEquals(List.of(UNITY_AD), ads());
        activity.UnitySendToAndroidWithItemInfo(activity.GameWinScene);
        assertEquals(List.of(ADCOLONY_AD), ads());
        SDK.onGameOver();
        assertEquals(List.of(), ads());
    }

    @Test
    public void shareMoreAndVideoShowGameOverAd() {
        wait50s();
        Runnable[] triggers = {
                () -> activity.UnitySendToAndroidWithItemInfo(activity.ShareBtn),
                SDK::onShowMore, SDK::onShare, SDK::onShowVideo};
        for (Runnable trigger : triggers) {
            // Reinitializing reloads the one Unity ad before each trigger. Clearing the log drops
            // the initialize line, so each trigger's own ad is checked alone.
            UnityAds.initialize(activity, "UNITY_GAME_ID", null);
            ShadowLog.clear();
            trigger.run();
            assertEquals(List.of(UNITY_AD), ads());
        }
    }

    @Test
    public void escapeShowsExitDialogThenGameOverAdAndRateOpensStore() {
        wait50s();
        // Escape shows the game-over ad and opens the exit dialog in the same call.
        activity.UnitySendToAndroidWithItemInfo(activity.GetEscape);
        assertEquals(List.of(UNITY_AD), ads());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit Game?", shadowOf(dialog).getTitle().toString());
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Rate", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // Only Rate is clicked, because Exit ends the process.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click handler runs once the looper idles; only then can the intent be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertMarketIntentStarted();
    }

    @Test
    public void rankButtonOpensStorePage() {
        // No wait is needed, because opening the store does not depend on ad set-up.
        activity.UnitySendToAndroidWithItemInfo(activity.RankBtn);
        assertMarketIntentStarted();
    }

    @Test
    public void resumeRequestsFreshInterstitialOnlyOnceExpired() {
        wait50s();
        activity.UnitySendToAndroidWithItemInfo(activity.GameLoseScene);
        // After a round trip to the background, the second lose gets AdColony's interstitial,
        // since Unity's one ad is gone.
        controller.pause().stop().restart().start().resume();
        activity.UnitySendToAndroidWithItemInfo(activity.GameLoseScene);
        assertEquals(List.of(UNITY_AD, ADCOLONY_AD), ads());

        // With both ads used, lose shows nothing.
        activity.UnitySendToAndroidWithItemInfo(activity.GameLoseScene);
        assertEquals(List.of(), ads());
        // Resuming after the interstitial was shown, and so expired, brings a new fill, which the
        // next lose shows.
        controller.pause().stop().restart().start().resume();
        activity.UnitySendToAndroidWithItemInfo(activity.GameLoseScene);
        assertEquals(List.of(ADCOLONY_AD), ads());
    }

    @Test
    public void relaysLogThenForwardOnlyWhileRegistered() {
        wait50s();
        // A relay logs its name under SDK_TEST before forwarding.
        SDK.onGameOver();
        assertEquals(List.of("SDK_TEST: onGameOver...+", UNITY_AD), lines());

        // After release, relays still log but forward nothing, so no ad follows.
        SDK.release();
        SDK.onShare();
        assertEquals(List.of("SDK_TEST: onShare...+"), lines());
    }

    @Test
    public void bannerAndUnknownCodesDoNothing() {
        wait50s();
        // Covers the menu, battle and game-scene codes plus 10 and 99, which the activity does not
        // act on.
        int[] codes = {activity.MainMenuScene, activity.StartBattleBtn, activity.GameScene, 10, 99};
        for (int code : codes) {
            activity.UnitySendToAndroidWithItemInfo(code);
        }
        assertEquals(List.of(), ads());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
