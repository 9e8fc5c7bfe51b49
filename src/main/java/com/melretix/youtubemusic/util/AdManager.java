/*
 * Keeps an interstitial ad loaded in the background and shows it on request, and separately fills
 * banner views that hide themselves when no ad arrives. getInstance must run first: it creates the
 * interstitial on the application context, attaches the listener that reloads after every close
 * and retries failed loads, and starts the first load. Until then interstitialAd is null, so
 * loadInterstitial does nothing and showInterstitial just tells the caller's listener to go on.
 * All fields are static, so the last listener passed to showInterstitial is the one told when an
 * ad closes.
 */
package com.melretix.youtubemusic.util;

import android.app.Activity;
import android.view.View;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.App;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * 广告管理器
 */

public class AdManager {

    private static AdManager instance;
    private static InterstitialAd interstitialAd;
    /**
     * Set by showInterstitial and called again from onAdClosed.
     */
    private static AdClosedListener closedListener;
    /**
     * Counts consecutive load failures; a successful load resets it to zero.
     */
    private static int failedLoadCount = 0;

    /**
     * The first call builds the interstitial and its listener; later calls return the same
     * instance without reloading.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
            interstitialAd = new InterstitialAd(App.getInstance());
            interstitialAd.setAdUnitId(getAdUnitId());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (closedListener != null) {
                        closedListener.onFinished(true);
                    }
                    // Starts loading the next ad straight after a close, so a later
                    // showInterstitial can find one ready.
                    loadInterstitial();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // 最多重试 5 次
                    if (failedLoadCount < 5) {
                        // After five failures in a row, retries stop and a load happens only when
                        // loadInterstitial is called from elsewhere.
                        failedLoadCount++;
                        loadInterstitial();
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    failedLoadCount = 0;
                }
            });
            loadInterstitial();
        }
        return instance;
    }

    /**
     * 加载 banner 广告，加载失败时隐藏
     */
    public static void loadBanner(Activity activity, int viewId) {
        final AdView adView = activity.findViewById(viewId);
        // A layout without this view is left alone.
        if (adView == null) return;
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("F6FC7D11B78CEDE5AA4D4ACD1107299E").build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
                // The banner becomes visible only once an ad has arrived.
                adView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed banner load removes the view from the layout instead of leaving empty
                // space.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * With an ad ready, the listener is told later from onAdClosed; otherwise it is called at
     * once, so it must not be null in that case.
     */
    public static void showInterstitial(AdClosedListener listener) {
        closedListener = listener;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            closedListener.onFinished(true);
        }
    }

    public interface AdClosedListener {
        void onFinished(boolean isPlay);
    }


    public static void loadInterstitial() {
       // Offline, no request is made, but a retry from onAdFailedToLoad still counts toward the
       // limit of five.
       if (interstitialAd != null && NetworkUtil.isNetworkAvailable(App.getInstance())) {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("F6FC7D11B78CEDE5AA4D4ACD1107299E").build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * The ad unit id comes from the ads_inter string resource.
     */
    public static String getAdUnitId() {
        return App.getInstance().getString(R.string.ads_inter);
    }

}
