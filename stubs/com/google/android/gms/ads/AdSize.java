/*
 * Stand-in for the ad SDK's banner sizes (stubs/, see README): e is the standard banner, g the
 * large one.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize e = new AdSize();
    public static final AdSize g = new AdSize();

    private AdSize() {
    }
}
