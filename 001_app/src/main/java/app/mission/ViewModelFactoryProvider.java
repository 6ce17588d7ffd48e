package app.mission;

import androidx.fragment.app.o_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.v0_2;
import androidx.lifecycle.y0_2;

import core.Lazy;

import functions.Function0;

import internal.Intrinsics;
import internal.Lambda;

import support.FragmentViewModels;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final o_2 fragment;
    public final Lazy lazyOwner;

    public ViewModelFactoryProvider(o_2 fragment, Lazy lazyOwner) {
        super(0);
        this.fragment = fragment;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        k_2 backstackEntry;
        y0_2 owner = FragmentViewModels.ownerOf(this.lazyOwner);
        if (owner instanceof k_2) {
            backstackEntry = (k_2) owner;
        } else {
            backstackEntry = null;
        }
        // The owner's own default factory wins when there is one. Otherwise the fragment's h() is
        // used, which for this dialog is the Hilt-wrapped factory.
        v0_2.b_2 defaultFactory = backstackEntry != null ? backstackEntry.h() : null;
        if (defaultFactory == null) {
            defaultFactory = this.fragment.h();
        }
        // A null from both sources fails here with a named check.
        Intrinsics.checkNotNullExpressionValue(defaultFactory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
        return defaultFactory;
    }
}
