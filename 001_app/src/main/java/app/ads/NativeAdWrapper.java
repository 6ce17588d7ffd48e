/*
 * Wraps a NativeAd as a value holder whose equality, hash and string form follow the wrapped ad.
 * SnaptikNativeAdViewModel compares wrappers to decide whether to rebind its view.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdWrapper {
    public final NativeAd nativeAd;

    @Override
    public final String toString() {
        return new StringBuilder("NativeAdWrapper(nativeAd=").append(this.nativeAd).append(')').toString();
    }

    public NativeAdWrapper(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeAdWrapper)) {
            return false;
        }
        // Intrinsics.areEqual treats two null ads as equal and otherwise defers to the ad's own
        // equals.
        return Intrinsics.areEqual(this.nativeAd, ((NativeAdWrapper) obj).nativeAd);
    }

    @Override
    public final int hashCode() {
        return this.nativeAd.hashCode();
    }
}
