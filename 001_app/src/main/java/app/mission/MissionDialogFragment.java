/*
 * Dialog that starts a referrer fetch for the current user id, checks that the layout has every
 * child it needs, and binds it. It then styles the two step texts, connects the buy-pro button,
 * and starts a progress collector. The view model comes from providers that share one lazy owner,
 * which is this fragment, so the model is stored in this fragment's own store and created by the
 * Hilt factory in the base class. binding is set in onCreateView and read in onViewCreated, so
 * that order must hold.
 */
package app.mission;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.mission.MissionViewModel;

import common.AppHelper;
import app.common.ActivityExtKt;

import kotlin.Lazy;

import databinding.MissionDialogBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import util.ContextUtils;
import util.Dimensions;

public final class MissionDialogFragment extends HiltBaseFragment {
    /**
     * Null until onCreateView binds it. Each read in onViewCreated is checked for null first.
     */
    public MissionDialogBinding binding;

    /**
     * Resolved on the first getValue. Here that first read is in onCreate, after attach has run
     * injection.
     */
    public final Lazy<MissionViewModel> viewModel;

    public MissionDialogFragment() {
        // OwnerProvider returns this fragment. Wrapping it in one lazy means the store, extras and
        // factory providers all resolve the same owner, and only once.
        OwnerProvider ownerProvider = new OwnerProvider(this);
        Lazy lazy = LazyKt.lazy(new OwnerStoreProvider(ownerProvider));
        // The owner is this fragment, so the view model belongs to the dialog and not to its
        // activity.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MissionViewModel.class), new ViewModelStoreProvider(lazy), new CreationExtrasProvider(lazy), new ViewModelFactoryProvider(this, lazy));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must come before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.TransparentDialog);
        MissionViewModel missionViewModel = this.viewModel.getValue();
        String referrer = AppHelper.getUserId(requireContext());
        // Runs on the view model's scope, so the fetch does not depend on this dialog's view being
        // recreated.
        BuildersKt.launch(ViewModelKt.getViewModelScope(missionViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ReferrerNumberFetch(missionViewModel, referrer).invoke(continuation));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.dialog_fragment_mission, container, false);
        // missingId is set before each lookup, so when a lookup returns null it still holds that
        // view's ID. For example, if connect_2_3 is absent, the chain stops with missingId equal
        // to R.id.connect_2_3, and the exception names it.
        int missingId = R.id.buy_pro;
        TextView buyPro = ViewBindings.findChildViewById(root, R.id.buy_pro);
        if (buyPro != null) {
            missingId = R.id.connect_1_2;
            View connect12 = ViewBindings.findChildViewById(root, R.id.connect_1_2);
            if (connect12 != null) {
                missingId = R.id.connect_2_3;
                View connect23 = ViewBindings.findChildViewById(root, R.id.connect_2_3);
                if (connect23 != null) {
                    missingId = R.id.connect_3_4;
                    View connect34 = ViewBindings.findChildViewById(root, R.id.connect_3_4);
                    if (connect34 != null) {
                        missingId = R.id.connect_4_5;
                        View connect45 = ViewBindings.findChildViewById(root, R.id.connect_4_5);
                        if (connect45 != null) {
                            missingId = R.id.icon1;
                            TextView icon1 = ViewBindings.findChildViewById(root, R.id.icon1);
                            if (icon1 != null) {
                                missingId = R.id.icon2;
                                TextView icon2 = ViewBindings.findChildViewById(root, R.id.icon2);
                                if (icon2 != null) {
                                    missingId = R.id.level1;
                                    View level1 = ViewBindings.findChildViewById(root, R.id.level1);
                                    if (level1 != null) {
                                        missingId = R.id.level2;
                                        View level2 = ViewBindings.findChildViewById(root, R.id.level2);
                                        if (level2 != null) {
                                            missingId = R.id.level3;
                                            View level3 = ViewBindings.findChildViewById(root, R.id.level3);
                                            if (level3 != null) {
                                                missingId = R.id.level4;
                                                View level4 = ViewBindings.findChildViewById(root, R.id.level4);
                                                if (level4 != null) {
                                                    missingId = R.id.level5;
                                                    View level5 = ViewBindings.findChildViewById(root, R.id.level5);
                                                    if (level5 != null) {
                                                        missingId = R.id.step_one_des;
                                                        TextView stepOneDes = ViewBindings.findChildViewById(root, R.id.step_one_des);
                                                        if (stepOneDes != null) {
                                                            missingId = R.id.step_two_des;
                                                            TextView stepTwoDes = ViewBindings.findChildViewById(root, R.id.step_two_des);
                                                            if (stepTwoDes != null) {
                                                                // All required children were found. The root must
                                                                // itself be a LinearLayout, or this cast throws.
                                                                LinearLayout linearLayout = (LinearLayout) root;
                                                                this.binding = MissionDialogBinding.bind(linearLayout);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the ID into its resource
        // name for the message.
        String str = "Missing required view with ID: ";
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException(str.concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Width is the screen width minus what Dimensions.dpToPx returns for 32. If that value is
        // 96 on a screen 1080 pixels wide, the window is 984 pixels wide.
        int width = getResources().getDisplayMetrics().widthPixels - Dimensions.dpToPx(requireContext(), 32);
        Dialog dialog = getDialog();
        // The dialog and its window can be null, and in either case no size is applied.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Only the width is fixed. The height follows the content.
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        MissionDialogBinding stepOneBinding = binding;
        Intrinsics.checkNotNull(stepOneBinding);
        TextView stepOneDes = stepOneBinding.stepOneDes;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // Both start offsets are 0 on the empty builder, so the bold and colour spans start at the
        // first character of the step title.
        int length = spannableStringBuilder.length();
        int uiTextColorPrimary = ContextUtils.getColorFromAttr(requireContext(), R.attr.uiTextColorPrimary);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(uiTextColorPrimary);
        int length2 = spannableStringBuilder.length();
        spannableStringBuilder.append(getString(R.string.mission_step_1));
        // SPAN_INCLUSIVE_EXCLUSIVE, so text appended afterwards, the description, gets
        // neither the colour nor bold.
        spannableStringBuilder.setSpan(foregroundColorSpan, length2, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(styleSpan, length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Appended after the spans were set, so the description stays in plain style.
        spannableStringBuilder.append(getString(R.string.mission_step_1_des));
        stepOneDes.setText(new SpannedString(spannableStringBuilder));
        MissionDialogBinding stepTwoBinding = this.binding;
        Intrinsics.checkNotNull(stepTwoBinding);
        TextView stepTwoDes = stepTwoBinding.stepTwoDes;
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
        StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
        // Same pattern for step two: a bold, coloured title first, then the plain description.
        int length3 = spannableStringBuilder2.length();
        int uiTextColorPrimary2 = ContextUtils.getColorFromAttr(requireContext(), R.attr.uiTextColorPrimary);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(uiTextColorPrimary2);
        int length4 = spannableStringBuilder2.length();
        spannableStringBuilder2.append(getString(R.string.mission_step_2));
        spannableStringBuilder2.setSpan(foregroundColorSpan2, length4, spannableStringBuilder2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder2.setSpan(styleSpan2, length3, spannableStringBuilder2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder2.append(getString(R.string.mission_step_2_des));
        StyleSpan styleSpan3 = new StyleSpan(Typeface.BOLD);
        // Both offsets equal the current length, so the third bold, coloured run covers only the
        // highlight string. For example, if title plus description are 40 characters and the
        // highlight is 10, the spans cover 40 to 50.
        int length5 = spannableStringBuilder2.length();
        int uiTextColorPrimary3 = ContextUtils.getColorFromAttr(requireContext(), R.attr.uiTextColorPrimary);
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(uiTextColorPrimary3);
        int length6 = spannableStringBuilder2.length();
        spannableStringBuilder2.append(getString(R.string.mission_step_2_des_highlight));
        spannableStringBuilder2.setSpan(foregroundColorSpan3, length6, spannableStringBuilder2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder2.setSpan(styleSpan3, length5, spannableStringBuilder2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // SpannedString keeps an unchangeable copy of the built text and its spans.
        stepTwoDes.setText(new SpannedString(spannableStringBuilder2));
        MissionDialogBinding buyProBinding = this.binding;
        Intrinsics.checkNotNull(buyProBinding);
        // Type 0 makes ActionClickListener treat this fragment as the share target.
        buyProBinding.buyPro.setOnClickListener(new ActionClickListener(0, this));
        ActivityExtKt.launchAndRepeatOnLifecycleStarted(this, (scope, continuation) -> new MissionProgressCollector(this).invoke(continuation));
    }
}
