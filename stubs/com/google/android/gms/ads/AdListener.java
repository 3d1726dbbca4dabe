/*
 * Stand-in for the ad SDK's listener (stubs/, see README): a() is "closed", b() is "loaded".
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
