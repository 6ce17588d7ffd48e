/*
 * Handles the outcome of a rewarded ad as a one-argument Kotlin function that takes a Boolean.
 * True asks the fragment's HomeViewModel to reset the downloaded-media counter. False shows the
 * error_view_rewarded_ad message in a snackbar on the home layout root. Both branches return Unit.
 */
package com.video.downloader.snapx.ui.home;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;

import databinding.FragmentHomeBinding;
import app.home.ResetFreeCounterJob;
import app.ui.SnackbarUtils;

import com.snaptik5.videodownloader.nologo.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;

public final class RewardedAdResultHandler extends Lambda implements Function1 {

    public final HomeFragment fragment;

    public RewardedAdResultHandler(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast and unboxed directly, so a null or non-Boolean value throws instead
        // of reaching either branch.
        if (((Boolean) obj).booleanValue()) {
            HomeFragment homeFragment = this.fragment;
            int i = HomeFragment.DEFAULT_CODE;
            final HomeViewModel homeViewModel = homeFragment.getHomeViewModel();
            Objects.requireNonNull(homeViewModel);
            homeViewModel.resetDownloadedMediaCounter();
        } else {
            SnackbarUtils snackbarUtils = SnackbarUtils.INSTANCE;
            FragmentHomeBinding fragmentHomeBinding = this.fragment.binding;
            // checkNotNull throws if the fragment's binding is null when a false result arrives,
            // so this branch needs the binding to still be set.
            Intrinsics.checkNotNull(fragmentHomeBinding);
            ConstraintLayout constraintLayout = fragmentHomeBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
            String string = this.fragment.getString(R.string.error_view_rewarded_ad);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_view_rewarded_ad)");
            snackbarUtils.getClass();
            SnackbarUtils.show(constraintLayout, string, 2);
        }
        return Unit.INSTANCE;
    }
}
