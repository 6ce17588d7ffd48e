/*
 * Supplies the creation extras for a lazily created view model, taking them from the owner held in
 * lazyOwner. Reading the owner here produces it if it was not yet made.
 */
package com.video.downloader.snapx.ui.download;



import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Owners without default-factory support, or ones returning null extras, get CreationExtras.Empty
 * instead.
 */
public final class DefaultExtrasProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public DefaultExtrasProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.lazyOwner.getValue();
        // An owner that is not a HasDefaultViewModelProviderFactory is treated like a null owner,
        // so the next step yields null extras.
        if (!(viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory)) {
            viewModelStoreOwner = null;
        }
        HasDefaultViewModelProviderFactory factoryOwner = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
        CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        // The caller always gets a non-null CreationExtras.
        return extras != null ? extras : CreationExtras.Empty.INSTANCE;
    }
}
