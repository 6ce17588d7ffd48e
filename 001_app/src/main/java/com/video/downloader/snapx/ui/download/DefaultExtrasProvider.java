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
public final class DownloadedVideosFragment$DefaultExtrasProvider extends Lambda implements Function0 {
    public final Lazy $this_viewModels;

    public DownloadedVideosFragment$DefaultExtrasProvider(Lazy lazy) {
        super(0);
        this.$this_viewModels = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.$this_viewModels.getValue();
        if (!(viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory)) {
            viewModelStoreOwner = null;
        }
        HasDefaultViewModelProviderFactory viewModelStoreOwner2 = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
        CreationExtras extras = viewModelStoreOwner2 != null ? viewModelStoreOwner2.getDefaultViewModelCreationExtras() : null;
        return extras != null ? extras : CreationExtras.Empty.INSTANCE;
    }
}
