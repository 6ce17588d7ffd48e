package com.video.downloader.snapx.ui.download;



import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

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
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.$this_viewModels.getValue();
        ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
