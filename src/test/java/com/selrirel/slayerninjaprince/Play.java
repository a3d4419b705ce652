/*
 * Runs MainActivity under Robolectric as a scripted session. It launches the activity, then
 * performs each comma-separated step of the play system property, printing what launch and every
 * step caused. A step is a numeric code for UnitySendToAndroidWithItemInfo, wait (50 seconds of
 * looper time), away (a background-and-return cycle), Rate or Exit on the showing dialog, or a
 * public static SDK method name with an optional int or string argument after a colon. report
 * reads and clears ShadowLog, so each step prints only its own lines.
 */
package com.selrirel.slayerninjaprince;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.cydarix.engine.SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The start: Android launches MainActivity, then this plays the Unity game's part, one step of
 * -Dplay at a time (see README). Run as mvn -q test -Dtest=Play -Dplay=wait,13,...
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    private static final List<String> TAGS = Arrays.asList("SDK_TEST", "UnityAds", "AdColony", "StartApp");

    private ActivityController<MainActivity> controller;
    /**
     * Remembers the last dialog reported, so a dialog still open across steps is printed once.
     */
    private AlertDialog shownDialog;

    @Test
    public void play() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("> launch");
        if (SDK.absSDK == controller.get()) {
            System.out.println("  registered with SDK.init");
        }
        report();
        // An empty default reports only the launch, and empty items, as from a trailing comma, are
        // skipped.
        String steps = System.getProperty("play", "");
        for (String step : steps.split(",")) {
            if (!step.isEmpty()) {
                System.out.println("> " + step.trim());
                run(step.trim());
                report();
            }
        }
    }

    private void run(String step) throws Exception {
        MainActivity activity = controller.get();
        // A leading minus is allowed, so negative codes also reach the activity.
        if (step.matches("-?\\d+")) {
            activity.UnitySendToAndroidWithItemInfo(Integer.parseInt(step));
        } else if (step.equals("wait")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        } else if (step.equals("away")) {
            controller.pause().stop().restart().start().resume();
        } else if (step.equals("Rate") || step.equals("Exit")) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog == null || !dialog.isShowing()) {
                System.out.println("  no dialog is showing for " + step);
                return;
            }
            if (step.equals("Exit")) {
                // The app calls System.exit(0): the run ends here.
                System.out.println("  the process ends");
            }
            // Rate is the negative button and Exit the positive one.
            dialog.getButton(step.equals("Rate") ? DialogInterface.BUTTON_NEGATIVE
                    : DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            // The limit of 2 keeps any later colons in the argument, so name:a:b passes "a:b" as a
            // string.
            String[] nameArg = step.split(":", 2);
            try {
                if (nameArg.length == 1) {
                    // getMethod sees only public methods, and invoking with a null target needs a
                    // static one. Only a missing method is reported; an exception thrown by the
                    // method ends the run.
                    SDK.class.getMethod(nameArg[0]).invoke(null);
                } else if (nameArg[1].matches("-?\\d+")) {
                    SDK.class.getMethod(nameArg[0], int.class).invoke(null, Integer.parseInt(nameArg[1]));
                } else {
                    SDK.class.getMethod(nameArg[0], String.class).invoke(null, nameArg[1]);
                }
            } catch (NoSuchMethodException e) {
                System.out.println("  cannot read this step: no such code, relay or action");
            }
        }
    }

    /** Prints what the step produced: log lines, a dialog that opened, a started activity. */
    private void report() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (TAGS.contains(item.tag)) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
        ShadowLog.clear();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Prints a dialog only when it is new and still showing.
        if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
            shownDialog = dialog;
            System.out.println("  dialog: " + shadowOf(dialog).getTitle());
        }
        // getNextStartedActivity consumes the intent, so each start prints once.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        if (started != null) {
            System.out.println("  started: " + started.getAction() + " " + started.getDataString());
        }
    }
}
