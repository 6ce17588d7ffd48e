package com.video.downloader.snapx.ui.download;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Casts the produced owner. Anything that is not a ViewModelStoreOwner fails here with a
 * ClassCastException.
 */
public final class DownloadedVideosFragment$ViewModelOwnerProvider extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    public DownloadedVideosFragment$ViewModelOwnerProvider(DownloadedVideosFragment$OwnerProvider function0) {
        super(0);
        this.$ownerProducer = function0;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
