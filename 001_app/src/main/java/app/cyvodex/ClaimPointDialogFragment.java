/*
 * Inflates the claim-point dialog layout, checks that each required child view is present, and
 * keeps the binding only between onCreateView and onDestroyView. onViewCreated wires the close and
 * watch-ads buttons and starts ClaimPointStateCollector, which reads the view model's state and
 * counter and writes the dialog texts through getBinding. ClaimPointResultHandler and the
 * collector reach the view model only through getViewModel. Any code that calls getBinding after
 * onDestroyView throws, so work that touches views must not outlive the view.
 */
package app.cyvodex;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;

import app.ads.RewardedAdManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.Lazy;

import app.ui.callbacks.ClaimPointClickListener;
import app.ui.callbacks.ClaimPointCloseClickListener;

import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.ui.dialog.checkpoint.ClaimPointViewModel;

import app.common.ActivityExtKt;

import databinding.DialogClaimPointBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Claim-point dialog. Its view model is shared with the host activity because the store, extras
 * and factory all come from requireActivity().
 */
public final class ClaimPointDialogFragment extends HiltFragment {
    /**
     * Null before onCreateView and after onDestroyView; code reads it through getBinding, which
     * turns a null into an exception instead of returning it.
     */
    public DialogClaimPointBinding binding;
    public RewardedAdManager rewardedAdsController;
    /**
     * ClaimPointResultHandler and ClaimPointStateCollector both reach this instance through
     * getViewModel, so the claim coroutine and the text updates work on the same state and counter
     * flows.
     */
    public final Lazy<ClaimPointViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ClaimPointViewModel.class), new ActivityViewModelStoreProducer(this), new ActivityCreationExtrasProducer(this), new ActivityViewModelFactoryProducer(this));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fails at once if the framework passes a null inflater, before anything is inflated.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_fragment_claim_point, container, false);
        // id tracks the child being looked up, so the exception names the first missing one.
        int id = R.id.close;
        // The lookups run in a fixed order: close, des, ic_point, icon_ads, subtitle, title,
        // watch_ads, watch_ads_text. The binding is built only when all eight are found.
        ImageView close = ViewBindings.findChildViewById(view, R.id.close);
        if (close != null) {
            id = R.id.des;
            TextView des = ViewBindings.findChildViewById(view, R.id.des);
            if (des != null) {
                id = R.id.ic_point;
                ImageView icPoint = ViewBindings.findChildViewById(view, R.id.ic_point);
                if (icPoint != null) {
                    id = R.id.icon_ads;
                    ImageView iconAds = ViewBindings.findChildViewById(view, R.id.icon_ads);
                    if (iconAds != null) {
                        id = R.id.subtitle;
                        TextView subtitle = ViewBindings.findChildViewById(view, R.id.subtitle);
                        if (subtitle != null) {
                            id = R.id.title;
                            TextView title = ViewBindings.findChildViewById(view, R.id.title);
                            if (title != null) {
                                id = R.id.watch_ads;
                                ConstraintLayout watchAds = ViewBindings.findChildViewById(view, R.id.watch_ads);
                                if (watchAds != null) {
                                    id = R.id.watch_ads_text;
                                    TextView watchAdsText = ViewBindings.findChildViewById(view, R.id.watch_ads_text);
                                    if (watchAdsText != null) {
                                        // The field is set only after every check passes, so a
                                        // failed lookup leaves binding null and getBinding keeps
                                        // throwing.
                                        this.binding = DialogClaimPointBinding.bind(view);
                                        // The binding's root is typed LinearLayout, so the root of
                                        // dialog_fragment_claim_point must be a LinearLayout.
                                        LinearLayout linearLayout = getBinding().getRoot();
                                        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                                        return linearLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing required child fails view creation here, naming its resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, getBinding throws until onCreateView runs again.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // These calls succeed because onCreateView has already stored the binding by the time
        // onViewCreated runs.
        getBinding().close.setOnClickListener(new ClaimPointCloseClickListener(1, this));
        getBinding().watchAds.setOnClickListener(new ClaimPointClickListener(1, this));
        // The collector gets this fragment and calls getBinding on each emission, so it relies on
        // the binding being set whenever it runs.
        ActivityExtKt.launchAndRepeatOnLifecycleStarted(this, new ClaimPointStateCollector(this));
    }

    /**
     * Resolved lazily on first call through the activity-scoped producers.
     */
    public final ClaimPointViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    /**
     * Usable only while a binding exists, from onCreateView until it is cleared. Any other call
     * throws IllegalArgumentException.
     */
    public final DialogClaimPointBinding getBinding() {
        // The field is read once into a local, so the check and the return see the same value.
        DialogClaimPointBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // Uses the same exception type and message as Kotlin's requireNotNull on a null value.
        throw new IllegalArgumentException("Required value was null.");
    }
}
