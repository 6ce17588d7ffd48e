package com.video.downloader.snapx.ui.download;

import util.ViewModelLazyKt;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import functions.Function0;

import internal.Intrinsics;
import internal.Lambda;

import lang.Lazy;

/**
 * Reads the store through the shared lazy owner. The store, extras and factory providers all
 * resolve the same owner, produced only once.
 */
public final class DownloadedVideosFragment$ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy $this_viewModels;

    public DownloadedVideosFragment$ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.$this_viewModels = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner viewModelStoreOwner = ViewModelLazyKt.getOwner(this.$this_viewModels);
        ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
