/*
 * Supplies this fragment as the ViewModel owner, the first step of the provider chain built in the
 * DownloadedVideosFragment constructor.
 */
package com.video.downloader.snapx.ui.download;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public OwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
