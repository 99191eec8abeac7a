// Stand-in for the Google Mobile Ads SDK (not served by any registry): a banner's size.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();
}
