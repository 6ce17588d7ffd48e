package app.mission;

import androidx.lifecycle.k_2;
import androidx.lifecycle.y0_2;

import core.Lazy;

import extras.CreationExtras;

import functions.Function0;

import internal.Lambda;

import support.FragmentViewModels;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public CreationExtrasProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        k_2 factoryOwner;
        y0_2 owner = FragmentViewModels.ownerOf(lazyOwner);
        if (owner instanceof k_2) {
            factoryOwner = (k_2) owner;
        } else {
            factoryOwner = null;
        }
        // Owners that are not k_2, or that return null from i(), get the empty extras, so this
        // never returns null.
        CreationExtras creationExtras = factoryOwner != null ? factoryOwner.i() : null;
        return creationExtras == null ? CreationExtras.Empty.INSTANCE : creationExtras;
    }
}
