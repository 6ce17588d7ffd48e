/*
 * Fragment that shows downloaded videos in an Epoxy list with native ads and a delete-all toolbar
 * action. onCreateView inflates the layout and binds its four required views by hand;
 * onViewCreated then wires the epoxyController and nativeAdsController to them and launches the
 * state and ads collectors. The ViewModel is resolved lazily through a chain of small providers
 * that all lead back to this fragment. The binding exists only between onCreateView and
 * onDestroyView, and both controllers must be assigned before onViewCreated runs.
 */
package com.video.downloader.snapx.ui.download;

import kotlin.LazyKt;
import util.ToolbarSetupKt;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentViewModelLazyKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import app.carousel.ScrollToTopObserver;
import app.common.ActivityExtKt;
import download.BaseDownloadFragment;
import app.download.coroutines.DownloadedVideosAdsCollector;
import download.DownloadedVideosCallbacks;
import app.download.coroutines.DownloadedVideosStateCollector;
import app.mission.ActionClickListener;
import binding.EmptyStateBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.ads.NativeAdsController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import databinding.DownloadedVideosBinding;

import kotlin.Lazy;

public final class DownloadedVideosFragment extends BaseDownloadFragment {
    /**
     * Holds the views from onCreateView; it is null after onDestroyView, which is why each use
     * below is guarded by checkNotNull.
     */
    public DownloadedVideosBinding binding;
    /**
     * Not assigned inside this class; it must be set before onViewCreated, otherwise
     * getEpoxyController throws UninitializedPropertyAccessException.
     */
    public DownloadedMediasEpoxyController epoxyController;
    /**
     * Also assigned from outside; onViewCreated throws UninitializedPropertyAccessException if it
     * is still null.
     */
    public NativeAdsController nativeAdsController;
    /**
     * Built in the constructor, but the ViewModel itself is only created on the first getViewModel
     * call.
     */
    public final ViewModelLazy viewModel;

    public DownloadedVideosFragment() {
        // OwnerProvider yields this fragment, and the lazy caches that owner so the store, extras
        // and factory providers all resolve the same one.
        OwnerProvider ownerProvider = new OwnerProvider(this);
        ViewModelOwnerProvider viewModelOwnerProvider = new ViewModelOwnerProvider(ownerProvider);
        Lazy ownerLazy = LazyKt.lazy(viewModelOwnerProvider);
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownloadedVideosViewModel.class), new ViewModelStoreProvider(ownerLazy), new DefaultExtrasProvider(ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
    }

    public final DownloadedMediasEpoxyController getEpoxyController() {
        DownloadedMediasEpoxyController downloadedMediasEpoxyController = this.epoxyController;
        if (downloadedMediasEpoxyController != null) {
            return downloadedMediasEpoxyController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("epoxyController");
        throw null;
    }

    public final DownloadedVideosViewModel getViewModel() {
        return (DownloadedVideosViewModel) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Each lookup stores its id in missingId first, so the exception below names the first view that
        // is missing.
        View rootView = inflater.inflate(R.layout.fragment_downloaded_videos, container, false);
        int missingId = R.id.empty;
        View emptyView = ViewBindings.findChildViewById(rootView, R.id.empty);
        if (emptyView != null) {
            EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyView);
            missingId = R.id.loading;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.loading);
            if (progressBar != null) {
                missingId = R.id.recycler_view;
                EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                if (epoxyRecyclerView != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null) {
                        // The layout root is cast to ConstraintLayout, so a layout with any other
                        // root type fails here with ClassCastException.
                        this.binding = new DownloadedVideosBinding((ConstraintLayout) rootView, emptyStateBinding, progressBar, epoxyRecyclerView, toolbar);
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view tree; any later use of this.binding
        // fails its checkNotNull.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Callbacks are set before the controller is attached, and each set requests a model
        // build.
        getEpoxyController().setCallbacks(new DownloadedVideosCallbacks(this));
        DownloadedVideosBinding downloadedVideosBinding = this.binding;
        Intrinsics.checkNotNull(downloadedVideosBinding);
        // setController attaches the controller's adapter to the list, so the adapter read below
        // is the controller's own.
        downloadedVideosBinding.recyclerView.setController(getEpoxyController());
        DownloadedVideosBinding downloadedVideosBinding2 = this.binding;
        Intrinsics.checkNotNull(downloadedVideosBinding2);
        EpoxyRecyclerView epoxyRecyclerView = downloadedVideosBinding2.recyclerView;
        Intrinsics.checkNotNullExpressionValue(epoxyRecyclerView, "binding.recyclerView");
        RecyclerView.Adapter adapter = epoxyRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new ScrollToTopObserver(epoxyRecyclerView));
        }
        DownloadedVideosBinding downloadedVideosBinding3 = this.binding;
        Intrinsics.checkNotNull(downloadedVideosBinding3);
        // findItem returns null if the toolbar menu has no delete_all item, and setActionView
        // would then throw, so that menu must already be in place here.
        MenuItem deleteAllItem = downloadedVideosBinding3.toolbar.getMenu().findItem(R.id.delete_all);
        deleteAllItem.setActionView(R.layout.delete_all_action_layout);
        View actionView = deleteAllItem.getActionView();
        // The listener sits on the custom action view, so taps on that view reach
        // ActionClickListener.
        actionView.setOnClickListener(new ActionClickListener(1, this));
        DownloadedVideosBinding downloadedVideosBinding4 = this.binding;
        Intrinsics.checkNotNull(downloadedVideosBinding4);
        Toolbar toolbar = downloadedVideosBinding4.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        ToolbarSetupKt.setUpToolbar(toolbar);
        ActivityExtKt.launchAndRepeatOnLifecycleStarted(this, new DownloadedVideosStateCollector(this));
        Lifecycle lifecycle = getLifecycle();
        NativeAdsController nativeAdsController = this.nativeAdsController;
        if (nativeAdsController != null) {
            // Observes the fragment's lifecycle, not the view's; when the view is recreated the
            // same observer is added again, which LifecycleRegistry ignores.
            lifecycle.addObserver(nativeAdsController);
            // The ads collector is launched only after the ads controller is observing the
            // lifecycle.
            ActivityExtKt.launchAndRepeatOnLifecycleStarted(this, new DownloadedVideosAdsCollector(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("nativeAdsController");
            throw null;
        }
    }
}
