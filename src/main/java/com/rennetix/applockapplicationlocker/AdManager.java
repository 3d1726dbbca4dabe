/*
 * Static helpers that build and load AdMob banners and one shared interstitial, switch a window to
 * right-to-left layout, and start a consent request. Banner requests check the status reported by
 * ConsentManager and add the "npa"="1" extra when it is non-personalized. The interstitial reads
 * the nonPersonalizedAds flag instead. loadInterstitial must run before showInterstitial, which
 * shows the ad only once it has loaded. After each close, the listener reloads the ad so a later
 * show can find one ready.
 */
package com.rennetix.applockapplicationlocker;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import consent.ConsentManager;

public class AdManager {
    /**
     * Sent as the only publisher id when requestConsent asks ConsentManager for consent.
     */
    public static String adAppId = "YOUR_PUBLISHER_ID";
    public static String privacyPolicyUrl = "https://www.google.com/policies/privacy/";
    /**
     * Read only by loadInterstitial, to decide whether its request carries the "npa" extra; the
     * banner methods ignore it.
     */
    public static boolean nonPersonalizedAds = false;

    /**
     * Shared by loadInterstitial, the reload listener and showInterstitial; each call to
     * loadInterstitial replaces it with a new instance.
     */
    private static InterstitialAd interstitialAd;

    public static void setRtlLayout(Activity activity) {
        // Applies only when the isRTL string resource parses as true and the device runs API 17 or
        // newer, where setLayoutDirection exists. Boolean.parseBoolean ignores case and treats any
        // other text as false.
        if (Boolean.parseBoolean(activity.getString(R.string.isRTL)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Creates a large banner, starts loading it with a consent-aware request and appends it to the
     * given layout; the ad appears once loading finishes.
     */
    public static void addBannerAdLarge(Context context, LinearLayout linearLayout) {
        AdView bannerView = new AdView(context);
        bannerView.setAdSize(AdSize.LARGE_BANNER);
        bannerView.setAdUnitId(context.getResources().getString(R.string.admob_banner));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Under a non-personalized consent status the request gets "npa"="1" through the AdMob
        // adapter extras; any other status sends a plain request.
        if(ConsentManager.getConsentStatus() == ConsentManager.ConsentStatus.NON_PERSONALIZED) {
            final Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        bannerView.loadAd(adRequestBuilder.build());
        linearLayout.addView(bannerView);
    }

    /**
     * Same steps as addBannerAdLarge, but with the standard banner size.
     */
    public static void addBannerAdStandard(Context context, LinearLayout linearLayout) {
        AdView bannerView = new AdView(context);
        bannerView.setAdSize(AdSize.BANNER);
        bannerView.setAdUnitId(context.getResources().getString(R.string.admob_banner));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        if(ConsentManager.getConsentStatus() == ConsentManager.ConsentStatus.NON_PERSONALIZED) {
            final Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        bannerView.loadAd(adRequestBuilder.build());
        linearLayout.addView(bannerView);
    }

    public static void requestConsent(Activity activity) {
        new ConsentManager()
                .setActivity(activity)
                .setPrivacyPolicyUrl(privacyPolicyUrl)
                .setPublisherIds(new String[]{adAppId})
                .request();
    }

    public static void loadInterstitial(Activity activity) {
        // Built on the application context rather than the activity, so the static field does not
        // keep a reference to the calling activity.
        interstitialAd = new InterstitialAd(activity.getApplicationContext());
        interstitialAd.setAdUnitId(activity.getResources().getString(R.string.admob_interstitial));
        AdRequest adRequest;
        // without the flag the request carries no "npa" extra
        if(!nonPersonalizedAds)
            adRequest = new AdRequest.Builder().build();
        else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }

        if (interstitialAd != null) {
            interstitialAd.loadAd(adRequest);
        }

        // Captured as final so the listener can reuse the same request, "npa" extra included, for
        // every reload.
        final AdRequest finalRequest = adRequest;
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // load the next interstitial with the same request
                if (interstitialAd != null) {
                    interstitialAd.loadAd(finalRequest);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }

    public static void showInterstitial(Activity activity) {
        // Does nothing if no interstitial has been created yet or its current load has not
        // finished.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

}
