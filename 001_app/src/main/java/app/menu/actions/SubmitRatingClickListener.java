package app.menu.actions;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.common.ActivityExtKt;
import app.common.AppLinks;
import app.datastore.SnaptikDataStore;
import app.datastore.IsRatedRead;
import app.datastore.SnaptikDataStoreEditsKt;
import app.review.InAppReviewBlock;
import app.review.InAppReviewController;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.snaptik5.videodownloader.nologo.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles submission of rating dialog, including in-app review flow.
 */
public final class SubmitRatingClickListener implements View.OnClickListener {
    public final RatingDialogFragment fragment;

    /**
     * Five stars lead to in-app review or the store listing. One to four stars send feedback, and
     * zero only shows a toast. Every path except zero reaches host.dismiss() at the end.
     */
    @Override
    public final void onClick(View view) {
        RatingDialogFragment host = fragment;
        Intrinsics.checkNotNullParameter(host, "this$0");
        int rating = host.selectedRating;
        if (rating == 5) {
            // If remoteConfig was never injected, this path ends in a throw.
            if (host.remoteConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                throw null;
            }
            // Check remote config for in app review enabled
            boolean enabled = FirebaseRemoteConfig.getInstance().getBoolean("is_in_app_review_enabled");
            if (enabled) {
                InAppReviewController controller = host.inAppReviewController;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inAppReviewController");
                    throw null;
                }
                AppCompatActivity activity = (AppCompatActivity) host.requireActivity();
                SnaptikDataStore store = controller.dataStore;
                store.getClass();
                // The IsRatedRead result, unboxed as Boolean, picks the branch: true opens the
                // store listing, false starts the in-app review block.
                if (SnaptikDataStoreEditsKt.readBlocking(new IsRatedRead(store))) {
                    AppLinks.openStoreListing(activity);
                } else {
                    ActivityExtKt.launchAndRepeatOnLifecycleStarted(
                            activity, new InAppReviewBlock(controller, activity, null));
                }
            } else {
                // Runs in the activity's scope, so dismissing the dialog below does not cancel it.
                LifecycleOwnerKt.getLifecycleScope(host.requireActivity()).launchWhenStarted(
                        new MarkAppRatedTask(host));
                // getContext() returns null when there is no base context and the get-context fix is on, so the store
                // link is skipped then.
                Context context = host.getContext();
                if (context != null) {
                    AppLinks.openStoreListing(context);
                }
            }
        } else {
            // A rating of 0 or below returns early, so the toast shows without reaching dismiss().
            if (rating <= 0) {
                Toast.makeText(host.requireActivity(), R.string.popup_rating_toast_no_rating, Toast.LENGTH_LONG).show();
                return;
            }
            LifecycleOwnerKt.getLifecycleScope(host.requireActivity()).launchWhenStarted(
                    new MarkAppRatedTask(host));
            kotlin.jvm.functions.Function0<kotlin.Unit> handler = host.onRatingSubmitted;
            if (handler != null) {
                handler.invoke();
            }
            Context context = host.getContext();
            if (context != null) {
                AppLinks.sendFeedback(context, null);
            }
        }
        host.dismiss();
    }

    public SubmitRatingClickListener(RatingDialogFragment fragment) {
        this.fragment = fragment;
    }
}
