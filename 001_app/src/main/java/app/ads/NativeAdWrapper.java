package app.ads;

import fg.j_2;

import s8.b_2;

/**
 * Equality and hash come from the wrapped ad, so two wrappers of one ad compare equal.
 */
public final class NativeAdWrapper {
    public final b_2 nativeAd;

    @Override // java.lang.Object
    public final String toString() {
        return new StringBuilder("NativeAdWrapper(nativeAd=").append(this.nativeAd).append(')').toString();
    }

    public NativeAdWrapper(b_2 nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeAdWrapper)) {
            return false;
        }
        return j_2.a(this.nativeAd, ((NativeAdWrapper) obj).nativeAd);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The wrapped ad must not be null; a null ad throws NullPointerException here.
        return this.nativeAd.hashCode();
    }
}
