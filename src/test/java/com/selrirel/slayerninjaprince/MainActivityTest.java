package com.selrirel.slayerninjaprince;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final List<String> TAGS = Arrays.asList("SDK_TEST", "UnityAds", "AdColony", "StartApp");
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
        ready.set(null, false);
        Field initialized = StartAppSDK.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        Field zones = AdColony.class.getDeclaredField("zones");
        zones.setAccessible(true);
        ((Set<?>) zones.get(null)).clear();

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** The relay and stand-in lines logged since the last call. */
    private List<String> lines() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (TAGS.contains(item.tag)) {
                out.add(item.tag + ": " + item.msg);
            }
        }
        ShadowLog.clear();
        return out;
    }

    /** The ads shown since the last call. */
    private List<String> ads() {
        List<String> out = lines();
        out.removeIf(line -> !line.contains("shown"));
        return out;
    }

    @Test
    public void launchRegistersAndSetsUpAdsAfter50Seconds() {
        assertSame(activity, SDK.absSDK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(49));
        activity.UnitySendToAndroidWithItemInfo(activity.GameLoseScene);
        activity.UnitySendToAndroidWithItemInfo(activity.GamePauseScene);
        assertEquals(List.of(), ads());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("UnityAds: initialized UNITY_GAME_ID, one ad loaded",
                "AdColony: configured ADCOLONY_APP_ID with zones [ADCOLONY_ZONE_ID]",
                "AdColony: interstitial filled for ADCOLONY_ZONE_ID",
                "StartApp: initialized STARTAPP_APP_ID",
                "StartApp: splash disabled"), lines());
        activity.UnitySendToAndroidWithItemInfo(activity.GameLoseScene);
        assertEquals(List.of(UNITY_AD), ads());
    }
}
