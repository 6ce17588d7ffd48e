/*
 * Dialog fragment that collects a star rating from one to five. Its view binding is inflated
 * lazily on the first getBinding call, so onCreateView, onViewCreated and setRating all share one
 * inflated layout. onCreate sets the dialog style, onCreateView returns the binding root,
 * onViewCreated wires every star and button, and onStart sizes the window. setRating stores the
 * choice in selectedRating and redraws the stars. When the rate button is tapped,
 * SubmitRatingClickListener reads selectedRating, the injected fields and onRatingSubmitted.
 */
package app.menu.actions;

import androidx.viewbinding.ViewBindings;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.Dimensions;

import app.common.DownloadOtherVideoClickListener;
import app.databinding.DialogRatingBinding;
import app.datastore.SnaptikDataStore;
import app.ui.callbacks.DispatchClickListener;
import app.dialogs.ExitCloseClickListener;
import app.dialogs.ExitDialogClickListener;
import app.dialogs.ExitRateClickListener;
import app.remote.RemoteConfig;
import app.review.InAppReviewController;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.snaptik5.videodownloader.nologo.R;

public final class RatingDialogFragment extends InjectableFragment {
    public SnaptikDataStore reviewPrefs;
    /**
     * SubmitRatingClickListener checks remoteConfig and inAppReviewController before its five-star
     * branch uses them, and throws an uninitialized-property exception if either is still null.
     */
    public RemoteConfig remoteConfig;
    public InAppReviewController inAppReviewController;

    /**
     * Starts at 0, which the submit handler treats as no rating chosen; setRating is the only
     * writer in this class.
     */
    public int selectedRating;
    /**
     * Optional callback that the submit handler runs for one to four stars; the launcher leaves it
     * null.
     */
    public Function0<Unit> onRatingSubmitted;
    /**
     * Built with Kotlin's default lazy, which is synchronized, so the layout is inflated at most
     * once per fragment.
     */
    public final Lazy<DialogRatingBinding> bindingLazy;

    public RatingDialogFragment() {
        // Factory that bindingLazy runs on first access; it inflates dialog_rating and checks each
        // required child in a fixed order.
        final class RatingBindingFactory extends Lambda<DialogRatingBinding> implements Function0<DialogRatingBinding> {
            @Override
            public final DialogRatingBinding invoke() {
                // Inflate the dialog rating view
                RatingDialogFragment fragment = RatingDialogFragment.this;
                // When mLayoutInflater is null, the inflater comes from onGetLayoutInflater(null) and is stored in mLayoutInflater. It
                // therefore carries InjectableFragment's fragment-bound wrapper.
                LayoutInflater layoutInflater = fragment.getLayoutInflater();
                // Inflated without a parent and not attached, so the returned root becomes the
                // dialog content through onCreateView.
                View view = layoutInflater.inflate(R.layout.dialog_rating, null, false);
                // missingId is moved on just before each lookup, so on any failure it names the
                // first absent view: if btnStar3 is missing, it still holds R.id.btnStar3 when
                // control falls through.
                int missingId = R.id.btnClose;
                ImageButton button =
                        (ImageButton)
                                ViewBindings.findChildViewById(view, R.id.btnClose);
                if (button != null) {
                    missingId = R.id.btnRate;

                    TextView rateButton =
                            (TextView)
                                    ViewBindings.findChildViewById(view, R.id.btnRate);
                    if (rateButton != null) {
                        missingId = R.id.btnStar1;

                        ImageView star1 =
                                (ImageView)
                                        ViewBindings.findChildViewById(view, R.id.btnStar1);
                        if (star1 != null) {
                            missingId = R.id.btnStar2;

                            ImageView star2 =
                                    (ImageView)
                                            ViewBindings.findChildViewById(view, R.id.btnStar2);
                            if (star2 != null) {
                                missingId = R.id.btnStar3;

                                ImageView star3 =
                                        (ImageView)
                                                ViewBindings.findChildViewById(view, R.id.btnStar3);
                                if (star3 != null) {
                                    missingId = R.id.btnStar4;

                                    ImageView star4 =
                                            (ImageView)
                                                    ViewBindings.findChildViewById(view, R.id.btnStar4);
                                    if (star4 != null) {
                                        missingId = R.id.btnStar5;

                                        ImageView star5 =
                                                (ImageView)
                                                        ViewBindings.findChildViewById(view, R.id.btnStar5);
                                        if (star5 != null) {
                                            missingId = R.id.lottieStar;

                                            LottieAnimationView lottieStar =
                                                    (LottieAnimationView)
                                                            ViewBindings.findChildViewById(view, R.id.lottieStar);
                                            if (lottieStar != null) {
                                                missingId = R.id.tvRatingBody;

                                                // tvRatingBody and tvRatingTitle are only checked
                                                // for presence; the binding does not keep them.
                                                if (((TextView)
                                                        ViewBindings.findChildViewById(view,
                                                                R.id.tvRatingBody)) !=
                                                        null) {
                                                    missingId = R.id.tvRatingTitle;

                                                    if (((TextView)
                                                            ViewBindings.findChildViewById(view,
                                                                    R.id.tvRatingTitle)) !=
                                                            null) {
                                                        // The cast assumes the layout root is a
                                                        // ConstraintLayout.
                                                        return new DialogRatingBinding(
                                                                (ConstraintLayout) view,
                                                                button,
                                                                rateButton,
                                                                star1,
                                                                star2,
                                                                star3,
                                                                star4,
                                                                star5,
                                                                lottieStar
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; the exception message carries the full
                // resource name of that view.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public RatingBindingFactory() {
                // Arity 0 matches the Function0 contract.
                super(0);
            }
        }
        RatingBindingFactory bindingFactory = new RatingBindingFactory();
        // Nothing is inflated here; inflation waits until getBinding is first called.
        bindingLazy = LazyKt.lazy(bindingFactory);
    }

    /**
     * Returns the lazily built binding root instead of inflating from the passed inflater. If mDialog
     * has a window, it first gets a rounded white background.
     */
    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // getDialog can return null, and then the window styling is skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(
                        R.drawable.rounded_white_background
                );
            }
        }
        // The first call triggers the lazy inflation; the inflater parameter is not used for it.
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Width is the screen width minus Dimensions.dpToPx(requireContext(), 40). If that call gives 120 on a 1080 px screen,
     * the width is 960 px. The height wraps the content.
     */
    @Override
    public final void onStart() {
        super.onStart();
        int width =
                getResources().getDisplayMetrics().widthPixels - Dimensions.dpToPx(requireContext(), 40);
        // Runs on every start, so the size is applied again each time the dialog returns to the
        // foreground.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which happens after onCreate, so it
        // is set here.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CenterDialog);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each call reuses the same lazy binding, so the listeners attach to the views that
        // onCreateView returned.
        getBinding().btnClose.setOnClickListener(new DispatchClickListener(2, this));
        // The rate button submits whatever selectedRating holds at the moment of the tap.
        getBinding().btnRate.setOnClickListener(
                new SubmitRatingClickListener(this)
        );
        getBinding().btnStar1.setOnClickListener(
                new DownloadOtherVideoClickListener(3, this)
        );
        getBinding().btnStar2.setOnClickListener(
                new ExitDialogClickListener(this, 1)
        );
        getBinding().btnStar3.setOnClickListener(
                new ExitCloseClickListener(this, 1)
        );
        getBinding().btnStar4.setOnClickListener(
                new ExitRateClickListener(this, 1)
        );
        // btnStar5 and lottieStar, which setRating shows one at a time, both select five stars.
        getBinding().btnStar5.setOnClickListener(
                new MaxRatingClickListener(this)
        );
        getBinding().lottieStar.setOnClickListener(
                new LottieStarClickListener(this)
        );
    }

    /**
     * Each call after the first inflation returns the same binding instance.
     */
    public final DialogRatingBinding getBinding() {
        return bindingLazy.getValue();
    }

    /**
     * Records count and redraws the stars: for 3, stars 1 to 3 get the highlight icon and stars 4
     * and 5 the normal one. Values above 5 highlight every star, and 0 or below highlight none.
     */
    public final void setRating(int count) {
        selectedRating = count;
        int index = 0;

        for (ImageView star :
                CollectionsKt.listOf(new ImageView[]{
                        getBinding().btnStar1,
                        getBinding().btnStar2,
                        getBinding().btnStar3,
                        getBinding().btnStar4,
                        getBinding().btnStar5
                })) {
            // current is the zero-based position of star, and the star is highlighted when current
            // is less than count.
            int current = index;
            index = current + 1;

            // Guards against the index counter overflowing; with five stars, current only runs
            // from 0 to 4.
            if (current < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            star.setImageResource((current < count) ? R.drawable.ic_star_highlight : R.drawable.ic_star_normal);
        }

        // Only exactly 5 hides the animated star and shows btnStar5; any other count, including 6,
        // shows the animation in place of the fifth button.
        if (count == 5) {
            getBinding().lottieStar.setVisibility(View.INVISIBLE);
            getBinding().btnStar5.setVisibility(View.VISIBLE);
        } else {
            getBinding().lottieStar.setVisibility(View.VISIBLE);
            getBinding().btnStar5.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows a new dialog with no submit callback, passing the tag "RatingDialogFragment" to show.
     */
    public static final class RatingDialogLauncher {
        public static void show(FragmentManager manager) {
            RatingDialogFragment fragment = new RatingDialogFragment();
            // A null callback means the submit handler skips that step for one to four stars.
            fragment.onRatingSubmitted = null;
            fragment.show(manager, "RatingDialogFragment");
        }
    }
}
