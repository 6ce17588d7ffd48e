/*
 * Opens ClaimPointDialogFragment in the fragment's child fragment manager, with no tag, each time
 * it is invoked with a Boolean.
 */
package app.home;

import androidx.fragment.app.FragmentManager;

import com.video.downloader.snapx.ui.home.HomeFragment;

import app.cyvodex.ClaimPointDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowClaimPointDialogAction extends Lambda implements Function1 {
    public final HomeFragment fragment;

    public ShowClaimPointDialogAction(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        new ClaimPointDialogFragment().show(childFragmentManager, (String) null);
        return Unit.INSTANCE;
    }
}
