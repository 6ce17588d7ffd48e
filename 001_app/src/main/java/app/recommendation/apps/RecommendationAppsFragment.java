/*
 * Shows recommended apps. The constructor sets up a lazy ViewModel whose store, extras and factory
 * all come from one shared owner, the fragment itself. onCreateView() inflates an
 * EpoxyRecyclerView as the root and keeps it in binding. onViewCreated() gives the injected
 * controller its click callbacks, attaches it to the list and launches a coroutine tied to the
 * view's lifecycle.
 */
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

    public final ViewModelLazy viewModelLazy;

    public RecommendationAppsFragment() {

        FragmentSupplier ownerProducer = new FragmentSupplier(this);
        // NONE skips locking; one owner instance is resolved on first use and shared by the three
        // providers below.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(ownerProducer));
        // No ViewModel is built yet; createViewModelLazy defers that until
        // viewModelLazy.getValue() is first called.
        this.viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RecommendationAppsViewModel.class), new ViewModelStoreProvider(owner), new DefaultCreationExtrasProvider(owner), new ViewModelFactoryProvider(this, owner));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View rootView = layoutInflater.inflate(R.layout.fragment_recommendation_apps, viewGroup, false);
        if (rootView != null) {
            // The layout's root must be the EpoxyRecyclerView itself, or this cast fails; the
            // binding receives it twice.
            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) rootView;
            binding = new FragmentRecommendationAppsBinding(epoxyRecyclerView, epoxyRecyclerView);
            return epoxyRecyclerView;
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecommendationAppsEpoxyController controller = this.epoxyController;
        if (controller != null) {
            // The click callbacks are in place before the controller is attached to the list.
            controller.setCallbacks(new AppLinkListener(this));
            FragmentRecommendationAppsBinding currentBinding = binding;
            // binding is assigned only in onCreateView(); this throws if that has not run.
            Intrinsics.checkNotNull(currentBinding);


            EpoxyRecyclerView recyclerView = currentBinding.recyclerView;


            RecommendationAppsEpoxyController recyclerController = this.epoxyController;
            if (recyclerController != null) {
                recyclerView.setController(recyclerController);
                // Adds 8 dp of spacing between items.
                recyclerView.setItemSpacingDp(8);

                // launchWhenStarted follows the view's lifecycle rather than the fragment's: the
                // coroutine is suspended below STARTED and cancelled when the view is destroyed.
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(new AppsCollectorCoroutine(this));

                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("epoxyController");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("epoxyController");
        throw null;
    }

    public final RecommendationAppsViewModel getViewModel() {
        // The first call creates or fetches the ViewModel in the fragment's store; later calls
        // return that same instance.
        return (RecommendationAppsViewModel) this.viewModelLazy.getValue();
    }
}
