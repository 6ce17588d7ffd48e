/*
 * Shows the exit confirmation dialog: a message naming the app, a close icon, negative and
 * positive buttons and a native ad slot. onCreateView binds every required child view, and
 * onViewCreated fills the message and attaches one listener per button. Each listener is built
 * with kind 0, so it acts on this dialog. It then hands an ExitDialogNativeAdCollector to
 * launchAndRepeatOnLifecycleStarted. Hilt injects nativeAdsController during attach, before either
 * view callback runs.
 */
package app.dialogs;

import util.Dimensions;
import androidx.viewbinding.ViewBindings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.common.ActivityExtKt;

import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.ads.ExitAppNativeAdsController;
import com.video.downloader.snapx.ads.SnaptikNativeAdView;

import databinding.DialogFragmentConfirmExitAppBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Extends BaseHiltDialogFragment, which injects only into this class, so dependencies arrive on
 * attach before onCreateView() or onViewCreated() run.
 */
public final class ExitAppDialogFragment extends BaseHiltDialogFragment {

    /**
     * Set by field injection through ExitAppDialogInjector when the fragment attaches, so it is in
     * place before any view callback.
     */
    public ExitAppNativeAdsController nativeAdsController;

    /**
     * Assigned only by onCreateView() once every view lookup succeeds. onViewCreated() reads it,
     * so it stays null if onCreateView() threw.
     */
    public DialogFragmentConfirmExitAppBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int id;
        // attachToRoot is false because the fragment host adds the returned view; viewGroup only
        // supplies layout parameters.
        View rootView = inflater.inflate(R.layout.dialog_fragment_confirm_exit_app, viewGroup, false);
        // id always holds the ID being looked up, so whichever lookup returns null leaves its ID
        // in id for the error; if R.id.message is missing, id is R.id.message when control reaches
        // the throw.
        id = R.id.close;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close);
        if (closeButton != null) {
            id = R.id.message;
            TextView messageTextView = ViewBindings.findChildViewById(rootView, R.id.message);
            if (messageTextView != null) {
                id = R.id.native_ad_view;
                SnaptikNativeAdView adView = ViewBindings.findChildViewById(rootView, R.id.native_ad_view);
                if (adView != null) {
                    id = R.id.native_ad_view_container;
                    FrameLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.native_ad_view_container);
                    if (adContainer != null) {
                        id = R.id.negative_button;
                        TextView negativeButton = ViewBindings.findChildViewById(rootView, R.id.negative_button);
                        if (negativeButton != null) {
                            id = R.id.positive_button;
                            TextView positiveButton = ViewBindings.findChildViewById(rootView, R.id.positive_button);
                            if (positiveButton != null) {
                                id = R.id.title;
                                TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title);
                                if (titleTextView != null) {
                                    // The layout's root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    ConstraintLayout root = (ConstraintLayout) rootView;
                                    binding = new DialogFragmentConfirmExitAppBinding(root, closeButton, messageTextView, adView, adContainer, negativeButton, positiveButton, titleTextView);
                                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; getResourceName turns the numeric ID into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Screen width minus a 32dp margin, height wraps the content.
        int width = getResources().getDisplayMetrics().widthPixels - Dimensions.dpToPx(requireContext(), 32);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle only affects a dialog created afterwards, and onCreate runs before the dialog
        // is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentDialog);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogFragmentConfirmExitAppBinding localBinding = binding;
        // Throws NullPointerException when binding is null, which only happens if onCreateView did
        // not finish.
        Intrinsics.checkNotNull(localBinding);
        // The app's name is the format argument that fills the message string's placeholder.
        String exitMessage=getString(R.string.popup_rating_or_exit_app_message, getString(R.string.app_name));
        localBinding.message.setText(exitMessage);

        // Each listener block rereads and rechecks binding before attaching its listener, and all
        // three see the object set in onCreateView.
        DialogFragmentConfirmExitAppBinding localBinding1 = binding;
        Intrinsics.checkNotNull(localBinding1);
        // Close only calls dismiss(), with no result and no rating dialog.
        localBinding1.close.setOnClickListener(new ExitDialogClickListener(this,0));

        DialogFragmentConfirmExitAppBinding localBinding2 = binding;
        Intrinsics.checkNotNull(localBinding2);
        // The negative button calls dismiss() and also sends "close_app".
        localBinding2.negativeButton.setOnClickListener(new ExitCloseClickListener(this,0));

        DialogFragmentConfirmExitAppBinding localBinding3 = binding;
        Intrinsics.checkNotNull(localBinding3);
        // The positive button calls dismiss() and then opens the rating dialog.
        localBinding3.positiveButton.setOnClickListener(new ExitRateClickListener(this,0));


        // One ExitDialogNativeAdCollector is built here and its invoke passed as the block, so
        // every run of the block shares that instance.
        ActivityExtKt.launchAndRepeatOnLifecycleStarted(this, new ExitDialogNativeAdCollector(this)::invoke);

        

    }
}
