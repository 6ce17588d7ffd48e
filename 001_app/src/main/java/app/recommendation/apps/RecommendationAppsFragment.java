package app.recommendation.apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.ui.recommendation.app.RecommendationAppsEpoxyController;
import com.video.downloader.snapx.ui.recommendation.app.RecommendationAppsViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;


import viewbinding.FragmentRecommendationAppsBinding;

/**
 * Lists recommended apps in an EpoxyRecyclerView; epoxyController must be injected before onViewCreated() runs
 * or it throws.
 */
public final class RecommendationAppsFragment extends BaseHiltFragment {

    public RecommendationAppsEpoxyController epoxyController;
    public FragmentRecommendationAppsBinding binding;

    public final ViewModelLazy viewModel;

    public RecommendationAppsFragment() {

        // The fragment itself serves as the ViewModelStoreOwner, the factory owner and the source
        // of creation extras.
        FragmentSupplier viewModelFactoryFactory = new FragmentSupplier(this);
        Lazy viewModelFactoryFactory2 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(viewModelFactoryFactory));
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RecommendationAppsViewModel.class), new ViewModelStoreProvider(viewModelFactoryFactory2), new DefaultCreationExtrasProvider(viewModelFactoryFactory2), new ViewModelFactoryProvider(this, viewModelFactoryFactory2));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the container adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_recommendation_apps, viewGroup, false);
        if (inflate != null) {
            // The layout root is the recycler, so it is both the binding root and recyclerView.
            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) inflate;
            binding = new FragmentRecommendationAppsBinding(epoxyRecyclerView, epoxyRecyclerView);
            return epoxyRecyclerView;
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecommendationAppsEpoxyController recommendationAppsEpoxyController = this.epoxyController;
        if (recommendationAppsEpoxyController != null) {
            // Link opening is wired in before the controller is attached to the recycler.
            recommendationAppsEpoxyController.setCallbacks(new AppLinkListener(this));
            FragmentRecommendationAppsBinding currentBinding = binding;
            // binding is assigned only in onCreateView(); this throws if that has not run.
            Intrinsics.checkNotNull(currentBinding);


            EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) currentBinding.recyclerView;


            RecommendationAppsEpoxyController recommendationAppsEpoxyController2 = this.epoxyController;
            if (recommendationAppsEpoxyController2 != null) {
                recyclerView.setController(recommendationAppsEpoxyController2);
                recyclerView.setItemSpacingDp(8);

                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(new AppsCollectorCoroutine(this));

                return;
            }
            // Both branches throw when epoxyController was never injected.
            Intrinsics.throwUninitializedPropertyAccessException("epoxyController");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("epoxyController");
        throw null;
    }

    public final RecommendationAppsViewModel getViewModel() {
        return (RecommendationAppsViewModel) this.viewModel.getValue();
    }
}
