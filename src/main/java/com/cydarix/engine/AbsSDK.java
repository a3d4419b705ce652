/*
 * Declares the callbacks that game code sends to the host app: requests to show ads (interstitial,
 * banner, video, generic), purchases, and game and menu events such as pause, game over, rate,
 * share and exit.
 */
package com.cydarix.engine;

public interface AbsSDK {
    public void onShowInteristitial();
    public void onShowBanner(int position);
    public void onShowBanner();
    public void onHideBanner();
    public void onShowVideo();
    public void onShowVideo(String placement);
    public void onShowVideo(int id);

    public void onBuy(int item);
    public void onBuy(String item);

    public void onShowMore();
    public void onGamePause();
    public void onGameResume();
    public void onGameOver();
    public void onGameNextLevel();
    public void onGameMenuHome();
    public void onRate();
    public void onShare();
    public void onExit();
    public void onShowAd(String item);
}
