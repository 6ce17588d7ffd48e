/*
 * Compares two Comparable values in natural order; nulls fail the Intrinsics checks before
 * a.compareTo(b) runs. reversed returns the ReverseOrderComparator singleton, so reversing twice
 * comes back to INSTANCE.
 */
package app.sort;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class NaturalOrderComparator implements java.util.Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ReverseOrderComparator.INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // A non-Comparable argument fails here with a ClassCastException.
        Comparable a = (Comparable) o1;
        Comparable b = (Comparable) o2;
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }
}
