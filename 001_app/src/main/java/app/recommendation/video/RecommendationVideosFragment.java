/*
 * Shows recommended videos in a single EpoxyRecyclerView. The constructor sets up a lazily created
 * RecommendationVideosViewModel whose store, extras and factory all come from one owner Lazy, and
 * that owner is this fragment. onCreateView inflates the layout and keeps the binding.
 * onViewCreated then installs no-op callbacks, attaches the controller, sets spacing and starts
 * VideosCollectorCoroutine. epoxyController must be assigned before onViewCreated, or
 * getEpoxyController throws.
 */
package app.recommendation.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.ui.recommendation.video.RecommendationVideosEpoxyController;
import com.video.downloader.snapx.ui.recommendation.video.RecommendationVideosViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import databinding.FragmentRecommendationVideosBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;


public final class RecommendationVideosFragment extends BaseHiltFragment {
    /**
     * Assigned in onCreateView; onViewCreated fails its null check if it is still unset.
     */
    public FragmentRecommendationVideosBinding binding;
    public RecommendationVideosEpoxyController epoxyController;
    /**
     * The view model is created only when getViewModel first reads this.
     */
    public final ViewModelLazy viewModelLazy;

    public RecommendationVideosFragment() {
        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
        // NONE skips locking, which relies on first access happening on one thread; the Lazy then
        // returns this fragment to every provider.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(ownerProducer));
        this.viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RecommendationVideosViewModel.class), new ViewModelStoreProvider(owner), new CreationExtrasProvider(owner), new ViewModelFactoryProvider(this, owner));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommendation_videos, container, false);
        // A null inflate result stops here with an exception naming rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root is the recycler itself, so this cast fails if the root element changes
        // type.
        EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) view;
        // The same view fills both binding slots because the root and the list are one view.
        this.binding = new FragmentRecommendationVideosBinding(recyclerView, recyclerView);
        return recyclerView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        getEpoxyController().setCallbacks(new NoOpVideoCallbacks());
        FragmentRecommendationVideosBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        EpoxyRecyclerView epoxyRecyclerView = currentBinding.getRoot();
        epoxyRecyclerView.setController(getEpoxyController());
        epoxyRecyclerView.setItemSpacingDp(8);
        // Launched in the view lifecycle's scope, so the coroutine is cancelled when the
        // fragment's view is destroyed, not the fragment.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideosCollectorCoroutine(this));
    }

    public final RecommendationVideosViewModel getViewModel() {
        return (RecommendationVideosViewModel) this.viewModelLazy.getValue();
    }

    private final RecommendationVideosEpoxyController getEpoxyController() {
        RecommendationVideosEpoxyController controller = this.epoxyController;
        if (controller != null) {
            return controller;
        }
        // Throws UninitializedPropertyAccessException; the return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("epoxyController");
        return null;
    }
}
