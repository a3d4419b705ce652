/*
 * Static relay between game code and one AbsSDK implementation. init stores the implementation in
 * a shared static field. Each static method logs under the SDK_TEST tag and then forwards to the
 * AbsSDK method with the same name and arguments. While no implementation is set, a call only
 * logs. release clears the field, so calls made after it also only log.
 */
package com.cydarix.engine;

import android.util.Log;

public class SDK {
    private static final boolean DEBUG = true;
    public static String TAG = null;
    /**
     * Shared by all callers and by every relay below. A later init replaces the earlier
     * implementation, and nothing synchronizes reads and writes of this field.
     */
    public static AbsSDK absSDK = null;
    /**
     * Has to run before the relays do anything beyond logging. Passing null has the same effect as
     * release.
     */
    public static void init(AbsSDK absSDK){
        SDK.absSDK = absSDK;
    }

    public static void onBuy(int item){
        // The log runs before the null check, so each call is recorded even when no implementation
        // is registered.
        Log.d("SDK_TEST", "onBuy...+" + item);
        if(absSDK != null){
            absSDK.onBuy(item);
        }
    }
    public static void onBuy(String item){
        Log.d("SDK_TEST", "onBuy...+" + item);
        if(absSDK != null){
            absSDK.onBuy(item);
        }
    }
    public static void onExit(){
        Log.d("SDK_TEST", "onExit...+");
        if(absSDK != null){
            absSDK.onExit();
        }
    }
    public static void onGameMenuHome(){
        Log.d("SDK_TEST", "onGameMenuHome...+");
        if(absSDK != null){
            absSDK.onGameMenuHome();
        }
    }
    public static void onGameNextLevel(){
        Log.d("SDK_TEST", "onGameNextLevel...+");
        if(absSDK != null){
            absSDK.onGameNextLevel();
        }
    }
    public static void onGameOver(){
        Log.d("SDK_TEST", "onGameOver...+");
        if(absSDK != null){
            absSDK.onGameOver();
        }
    }
    public static void onGamePause(){
        Log.d("SDK_TEST", "onGamePause...+");
        if(absSDK != null){
            absSDK.onGamePause();
        }
    }
    public static void onGameResume(){
        Log.d("SDK_TEST", "onGameResume...+");
        if(absSDK != null){
            absSDK.onGameResume();
        }
    }
    public static void onHideBanner(){
        Log.d("SDK_TEST", "onHideBanner...+");
        if(absSDK != null){
            absSDK.onHideBanner();
        }
    }
    public static void onRate(){
        Log.d("SDK_TEST", "onRate...+");
        if(absSDK != null){
            absSDK.onRate();
        }
    }
    public static void onShare(){
        Log.d("SDK_TEST", "onShare...+");
        if(absSDK != null){
            absSDK.onShare();
        }
    }
    public static void onShowAd(String item){
        Log.d("SDK_TEST", "onShowAd:+ " + item);
        if(absSDK != null){
            absSDK.onShowAd(item);
        }
    }
    public static void onShowBanner(){
        Log.d("SDK_TEST", "onShowBanner...+");
        if(absSDK != null){
            absSDK.onShowBanner();
        }
    }
    public static void onShowBanner(int position){
        // The int goes through unchanged as the banner position.
        Log.d("SDK_TEST", "onShowBanner...postion+:" + position);
        if(absSDK != null){
            absSDK.onShowBanner(position);
        }
    }
    public static void onShowInteristitial(){
        Log.d("SDK_TEST", "onShowInteristitial...+");
        if(absSDK != null){
            absSDK.onShowInteristitial();
        }

    }
    public static void onShowMore(){
        Log.d("SDK_TEST", "onShowMore...+");
        if(absSDK != null){
            absSDK.onShowMore();
        }

    }

    public static void onShowVideo(){
        Log.d("SDK_TEST", "onShowVideo...+");

        if(absSDK != null){
            absSDK.onShowVideo();
        }
    }
    public static void onShowVideo(int id){
        Log.d("SDK_TEST", "onShowVideo...+" + id);
        if(absSDK != null){
            absSDK.onShowVideo(id);
        }
    }
    public static void onShowVideo(String placement){
        Log.d("SDK_TEST", "onShowVideo...+" + placement);
        if(absSDK != null){
            absSDK.onShowVideo(placement);
        }
    }


    /**
     * Leaves TAG untouched. Until init is called again, every relay only logs.
     */
    public static void release(){
        absSDK = null;
    }


    private void testAbc(){

    }
}
