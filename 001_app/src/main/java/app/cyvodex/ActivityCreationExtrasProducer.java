/*
 * Gives a fragment the creation extras of its host activity's default ViewModel factory, so
 * activity-scoped ViewModels get activity-level extras; requireActivity() throws if the fragment
 * is detached.
 */
package app.cyvodex;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityCreationExtrasProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityCreationExtrasProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
