/*
 * Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd, the older native ad type. The
 * app only declares fields of it and never loads one.
 */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
