package com.video.downloader.snapx.ui.download;

import util.ViewModelLazyKt;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import functions.Function0;

import internal.Lambda;

import lang.Lazy;

import viewmodel.CreationExtras;

/**
 * Owners without default-factory support, or ones returning null extras, get CreationExtras.Empty
 * instead.
 */
public final class DownloadedVideosFragment$DefaultExtrasProvider extends Lambda implements Function0 {
    public final Lazy $this_viewModels;

    public DownloadedVideosFragment$DefaultExtrasProvider(Lazy lazy) {
        super(0);
        this.$this_viewModels = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner viewModelStoreOwner = ViewModelLazyKt.getOwner(this.$this_viewModels);
        if (!(viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory)) {
            viewModelStoreOwner = null;
        }
        HasDefaultViewModelProviderFactory viewModelStoreOwner2 = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
        CreationExtras extras = viewModelStoreOwner2 != null ? viewModelStoreOwner2.getDefaultViewModelCreationExtras() : null;
        return extras != null ? extras : CreationExtras.Empty.INSTANCE;
    }
}
