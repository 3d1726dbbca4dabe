package com.rennetix.applockapplicationlocker.eternal_splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.rennetix.applockapplicationlocker.AdManager;
import com.rennetix.applockapplicationlocker.eternal_EntryActivity;
import com.rennetix.applockapplicationlocker.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/*
 * Esta es la pantalla de bienvenida. Tras un pequeño retardo, si hay red se carga
 * una ventana de anuncio; si no hay red o el anuncio falla, se pasa a la
 * Actividad siguiente con el fin de no frustrar al Usuario.
 *
 */
public class eternal_Splash_Screen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Quitar titulo
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Quitar la barra de notificación.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.eternal_spash_screen);

        // INFO: El Splash Screen Dura 5 Segundos
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNetworkAvailable(eternal_Splash_Screen.this))
                    // Cargar un nuevo Ad
                    loadInterstitial();
                else {
                    // Lanzar la pantalla nueva
                    // INFO: Mostrar la pantalla principal.
                    openHome();
                }
            };
        }, 5000);
    }

    public static Boolean isNetworkAvailable(Context context) {

        ConnectivityManager activeNetworkManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = activeNetworkManager
                .getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    //************************************************************************//
    // INFO. Lanzar la pantalla siguiente
    private void openHome() {
        startActivity(new Intent(eternal_Splash_Screen.this,
                eternal_EntryActivity.class));
        finish();
    }

    //************************************************************************//
    // INFO: Creando la Ventana de anuncios interstitial
    private InterstitialAd interstitialAd;

    private void loadInterstitial() {

        // Crear el anuncio con el ID definido en strings.xml
        interstitialAd = new InterstitialAd(eternal_Splash_Screen.this);

        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));

        AdRequest adRequest;
        if (!AdManager.nonPersonalizedAds) {
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        // Cargar el anuncio
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // INFO: cuando el anuncio es cerrado, lanzar la pantalla de Home
                openHome();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // INFO: Lanzar la pantalla de inicio cuando ocurre un error
                openHome();
            }

            @Override
            public void onAdLoaded() {
                // INFO: Mostrar el interstitial tan pronto este termine de cargar.
                showAdOrHome();
            }
        });

    }

    /**
     * INFO: Si existe un Ad cargado y listo se muestra el anuncio, de otra
     * manera pasar a la siguiente Actividad
     */
    private void showAdOrHome() {
        if (interstitialAd.isLoaded() && interstitialAd != null)
            interstitialAd.show();
        else {
            openHome();
        }
    }

}
