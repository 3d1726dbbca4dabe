/*
 * Stand-in for the ad SDK's mediation adapter (stubs/, see README): only its class is named.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
