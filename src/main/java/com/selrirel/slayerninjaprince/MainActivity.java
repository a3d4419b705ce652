/*
 * Unity host activity that registers itself as the AbsSDK implementation and turns game events
 * into ad displays. onCreate registers it with SDK and builds the exit dialog. Fifty seconds later
 * it initialises Unity Ads, AdColony and StartApp, and requests one AdColony interstitial. Unity
 * sends scene or button codes to UnitySendToAndroidWithItemInfo, and a switch routes each code to
 * a pause, banner, game-over, rate, more or exit handler. adColonyInterstitial is written by
 * request callbacks and read by onGameOver, which is the shared ad path for game over, share,
 * more, exit and the no-argument video request.
 */
package com.selrirel.slayerninjaprince;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.cydarix.engine.AbsSDK;
import com.cydarix.engine.SDK;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityPlayerNativeActivity;

public class MainActivity extends UnityPlayerNativeActivity implements AbsSDK {
    /**
     * Built once in onCreate and reused. Each onExit shows a new dialog from it: Rate opens the
     * store page and Exit ends the process.
     */
    private AlertDialog.Builder exitDialogBuilder;
    /**
     * Always this activity once onCreate has run. The delayed ad setup, the UI-thread runnables
     * and onRate all read it.
     */
    private Activity activity;
    /**
     * The most recent filled AdColony interstitial. It stays null until the first request fills,
     * each onRequestFilled replaces it, and onGameOver shows it only when Unity Ads is not ready.
     */
    private AdColonyInterstitial adColonyInterstitial;
    //region constannt
    public final int MainMenuScene = 0;
    /**
     * These scene codes (MainMenuScene is 0) and the button codes below must equal the integers
     * the Unity side passes in. They are switch labels, so each value has to be unique.
     */
    public final int IntroScene = 1;
    public final int LevelSelectScene = 2;
    public final int SkillScene = 3;
    public final int ArchiveScene = 4;
    public final int StatusScene = 5;
    public final int ForgeScene = 6;
    public final int PetScene = 7;
    public final int PlayerSelectScene = 8;
    public final int ShopScene = 9;
    public final int GameScene = 11;
    public final int GamePauseScene = 12;
    public final int GameLoseScene = 13;
    public final int GameWinScene = 14;
    public final int StatisticScene = 15;

    public final int StoryBtn = 16;
    public final int ExtremeBtn = 17;
    public final int PauseBtn = 18;
    public final int SkillBtn = 19;
    public final int ArchiveBtn = 20;
    public final int StatusBtn = 21;
    public final int ForgeBtn = 22;
    public final int PetBtn = 23;
    public final int PlayerBtn = 24;
    public final int ShopBtn = 25;
    public final int StartBattleBtn = 26;
    public final int ResumeGameBtn = 27;
    public final int QuitBtn = 28;
    public final int WorldMapBtn = 29;
    public final int RetryBtn = 30;
    public final int Pay_1 = 31;
    public final int Pay_2 = 32;
    public final int Pay_3 = 33;
    public final int RankBtn = 36;
    public final int ShareBtn = 37;
    public final int NoCoins = 38;

    public final int BuyJadeBtn = 39;
    public final int BuyCoinBtn = 40;
    public final int GetEscape = 41;
    //endregion

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected void onResume() {
        super.onResume();

        // If no interstitial has filled yet, the field is null and nothing is requested, so a
        // failed first request is not retried here.
        try {

            // Request a fresh interstitial once the cached one has expired
            if (adColonyInterstitial != null) {
                if (adColonyInterstitial.isExpired()) {
                    AdColony.requestInterstitial("ADCOLONY_ZONE_ID", new AdColonyInterstitialListener() {
                        @Override
                        public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                            // Replaces the expired instance, so the next onGameOver shows the new
                            // one.
                            MainActivity.this.adColonyInterstitial = adColonyInterstitial;
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            activity = MainActivity.this;
            // Runs first, so SDK relays reach this activity from here on, before any ad network is
            // initialised.
            SDK.init(this);

            exitDialogBuilder = new AlertDialog.Builder(MainActivity.this);
            exitDialogBuilder.setTitle("Exit Game?");
            exitDialogBuilder.setNegativeButton("Rate", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Leaves the game for the store page. The button press also closes the dialog.
                    onRate();
                }
            });
            exitDialogBuilder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Ends the whole process, not just this activity.
                    System.exit(0);
                    finish();
                }
            });
            // Ad networks are initialised after a delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 50,000 ms after onCreate on the main thread through the Handler. Each
                    // network gets its own try, so one failure does not stop the others. Until the
                    // request below fills, adColonyInterstitial stays null.
                    try {
                        UnityAds.initialize(activity, "UNITY_GAME_ID", null);
                    } catch (Exception ex) {
                    }
                    try {
                        // configure must come before requestInterstitial. The zone requested is
                        // the same one passed here.
                        AdColony.configure(activity, "ADCOLONY_APP_ID", "ADCOLONY_ZONE_ID");
                        AdColony.requestInterstitial("ADCOLONY_ZONE_ID", new AdColonyInterstitialListener() {
                            @Override
                            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                                MainActivity.this.adColonyInterstitial = adColonyInterstitial;
                            }
                        });
                    } catch (Exception ex) {

                    }
                    try {
                        StartAppSDK.init(activity, "STARTAPP_APP_ID");
                        // Follows init, because the StartApp SDK has to be set up before its ad
                        // settings apply.
                        StartAppAd.disableSplash();
                    } catch (Exception ex) {

                    }
                }
            }, 50000);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    //region SDK call from Unity
    public void UnitySendToAndroidWithItemInfo(int code) {
        // Routes each code to one handler. Codes with no case, such as ShopScene, QuitBtn, NoCoins
        // or Pay_1 to Pay_3, fall to default and do nothing. Example: Unity sends 13
        // (GameLoseScene), which calls onGameOver, and that shows a Unity Ads ad if one is ready,
        // otherwise the cached AdColony interstitial.
        switch (code) {
            case GamePauseScene:
                onGamePause();
                break;
            // The pause scene and the pause button both call onGamePause, so a pause that sends
            // both codes adds two to countpause.
            case PauseBtn:
                onGamePause();
                break;
            case StartBattleBtn:
                // onHideBanner has an empty body, so every case routed to it has no effect.
                onHideBanner();
                break;
            case RetryBtn:
                onHideBanner();
                break;
            case WorldMapBtn:
                onHideBanner();
                break;
            case ResumeGameBtn:
                onHideBanner();
                break;
            case BuyJadeBtn:
                onHideBanner();
                break;
            case BuyCoinBtn:
                onHideBanner();
                break;
            case SkillScene:
                onHideBanner();
                break;
            case PlayerSelectScene:
                onHideBanner();
                break;
            case GameScene:
                onHideBanner();
                break;
            case GameLoseScene:
                onGameOver();
                break;
            case GameWinScene:
                onGameOver();
                break;
            case SkillBtn:
                onHideBanner();
                break;
            case ArchiveBtn:
                onHideBanner();
                break;
            case StatusBtn:
                onHideBanner();
                break;
            case ForgeBtn:
                onHideBanner();
                break;
            case PetBtn:
                onHideBanner();
                break;
            case PlayerBtn:
                onHideBanner();
                break;
            case ShopBtn:
                onHideBanner();
                break;

            case StoryBtn:
                onHideBanner();
                break;
            case ShareBtn:
                // ShareBtn goes to onShowMore, not onShare, and onShowMore ends in onGameOver, so
                // a share press shows an ad.
                onShowMore();
                break;

            case ExtremeBtn:
                onHideBanner();
                break;

            case MainMenuScene:
                // Only the main menu asks for a banner, and onShowBanner() has an empty body.
                onShowBanner();
                break;
            case IntroScene:
                onHideBanner();
                break;
            case LevelSelectScene:
                onHideBanner();
                break;
            case GetEscape:
                // Opens the exit dialog and also shows the game-over ad.
                onExit();
                break;
            case RankBtn:
                // Opens this app's store listing through onRate.
                onRate();
                break;
            default:
                break;
        }


    }

    //endregion
//region override
    @Override
    public void onShowInteristitial() {

        // showAd changes UI, so it is posted to the UI thread and any caller thread can use this
        // method. Errors are swallowed, so an ad that is not available just shows nothing.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    StartAppAd.showAd(activity);
                } catch (Exception ex) {

                }
            }
        });

    }

    @Override
    public void onShowBanner(int position) {

    }

    @Override
    public void onShowBanner() {

    }

    @Override
    public void onHideBanner() {

    }

    @Override
    public void onShowVideo() {
        // A video request with no arguments is handled as game over.
        onGameOver();
    }

    @Override
    public void onShowVideo(String placement) {

    }

    @Override
    public void onShowVideo(int id) {

    }

    @Override
    public void onBuy(int item) {

    }

    @Override
    public void onBuy(String item) {

    }

    @Override
    public void onShowMore() {
        onGameOver();
    }

    /**
     * Counts every onGamePause call for the life of this activity and is never reset.
     */
    int countpause = 0;

    @Override
    public void onGamePause() {
        // Example: pauses 1 to 3 show a StartApp interstitial and pause 4 shows the onGameOver ad.
        // From pause 5 on the count never equals 4 again, so every later pause goes back to
        // StartApp.
        countpause++;
        if (countpause == 4) {
            onGameOver();
        } else {
            onShowInteristitial();
        }
        onHideBanner();
    }

    @Override
    public void onGameResume() {
        // Both calls go to the empty onHideBanner, so resuming has no effect.
        onHideBanner();
        onHideBanner();
    }

    @Override
    public void onGameOver() {
        // Posted to the UI thread. Unity Ads takes priority, and the AdColony interstitial is the
        // fallback, used only once a request has filled. A shown interstitial is not cleared or
        // requested again here; only onResume requests a new one, after the old one expires.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (UnityAds.isReady()) {
                        UnityAds.show(activity);
                    } else {
                        if (adColonyInterstitial != null) {
                            adColonyInterstitial.show();
                        }
                    }
                } catch (Exception ex) {

                }
            }
        });
    }

    @Override
    public void onGameNextLevel() {

    }

    @Override
    public void onGameMenuHome() {

    }

    @Override
    public void onRate() {
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception ex) {

        }

    }

    @Override
    public void onShare() {
        // Calls onGameOver, so a share shows the same ad as game over.
        onGameOver();
    }

    @Override
    public void onExit() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // show creates a new dialog from the builder each time. The null check covers
                // onCreate throwing before the builder was built.
                if (exitDialogBuilder != null) {
                    exitDialogBuilder.show();
                }
            }
        });
        // Both runnables go into the UI-thread queue, the dialog first and then the ad, so the ad
        // can appear over the exit prompt.
        onGameOver();
    }

    @Override
    public void onShowAd(String item) {

    }
    //endregion
}
