package com.video.downloader.snapx.ui.download;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies this fragment as the owner, so the view model is scoped to the fragment itself.
 */
public final class DownloadedVideosFragment$OwnerProvider extends Lambda implements Function0 {
    public final Fragment $this_viewModels;

    public DownloadedVideosFragment$OwnerProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Object invoke() {
        return this.$this_viewModels;
    }
}
