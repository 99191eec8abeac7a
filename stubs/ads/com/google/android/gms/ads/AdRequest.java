// Stand-in for the Google Mobile Ads SDK (not served by any registry): a request that carries the
// extras bundle of each ad network (npa=1 asks for non-personalised ads).
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class AdRequest {
	private final Map<Class<?>, Bundle> extras;

	private AdRequest(Map<Class<?>, Bundle> extras) {
		this.extras = extras;
	}

	public Bundle getNetworkExtrasBundle(Class<?> adapter) {
		return extras.get(adapter);
	}

	public static final class Builder {
		private final Map<Class<?>, Bundle> extras = new HashMap<>();

		public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) {
			extras.put(adapter, bundle);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new HashMap<>(extras));
		}
	}
}
