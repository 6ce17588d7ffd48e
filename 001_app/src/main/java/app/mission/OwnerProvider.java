package app.mission;

import androidx.fragment.app.o_2;

import functions.Function0;

import internal.Lambda;

/**
 * Supplies the fragment itself as the owner for the view model lazy.
 */
public final class OwnerProvider extends Lambda implements Function0 {
    public final o_2 fragment;

    public OwnerProvider(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
