/*
 * Opens the in-app purchase dialog through IapDialogFragment.Companion.show on the fragment's
 * child fragment manager when invoked with no arguments. onQualityItemClicked hands it to
 * UpgradeDialogFragment as the second action, next to ContinueDownloadAction.
 */
package app.home;

import androidx.fragment.app.FragmentManager;

import com.video.downloader.snapx.ui.home.HomeFragment;

import app.iap.coroutines.IapDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowIapDialogAction extends Lambda implements Function0 {
    public final HomeFragment fragment;

    public ShowIapDialogAction(HomeFragment homeFragment) {
        super(0);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        IapDialogFragment.Companion.show(childFragmentManager);
        return Unit.INSTANCE;
    }
}
