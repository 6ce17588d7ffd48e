package app.menu.actions;

import aa.d0_2;
import aa.l0_2;

import app.common.ActivityExtKt;
import app.common.AppLinks;
import app.datastore.AppDataStore;
import app.datastore.IsRatedRead;
import app.review.InAppReviewBlock;
import app.review.InAppReviewController;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.Toast;

import com.snaptik5.videodownloader.nologo.R;

/**
 * Handles submission of rating dialog, including in-app review flow.
 */
public final class SubmitRatingClickListener implements View.OnClickListener {
    public final RatingDialogFragment fragment;

    /**
     * Five stars lead to in-app review or the store listing. One to four stars send feedback, and
     * zero only shows a toast. Every path except zero reaches host.X() at the end.
     */
    @Override
    public final void onClick(View view) {
        RatingDialogFragment host = fragment;
        int flagNone = RatingDialogFragment.FLAG_NONE;
        fg.j_2.f(host, "this$0");
        int rating = host.selectedRating;
        if (rating == 5) {
            // If remoteConfig was never injected, this path ends in a throw.
            if (host.remoteConfig == null) {
                fg.j_2.l("remoteConfig");
                throw null;
            }
            // Check remote config for in app review enabled
            gd.i_2 remote = fd.b_2.a().h;
            // The active value decides when it matches pattern e (true) or f (false). Otherwise
            // the default table is tried, and if neither matches, enabled stays false.
            String active = gd.i_2.c(remote.c, "is_in_app_review_enabled");
            boolean enabled = false;
            if (active != null) {
                if (gd.i_2.e.matcher(active).matches()) {
                    remote.a(gd.i_2.b(remote.c), "is_in_app_review_enabled");
                    enabled = true;
                } else if (gd.i_2.f.matcher(active).matches()) {
                    remote.a(gd.i_2.b(remote.c), "is_in_app_review_enabled");
                    enabled = false;
                } else {
                    String def = gd.i_2.c(remote.d, "is_in_app_review_enabled");
                    if (def != null) {
                        if (gd.i_2.e.matcher(def).matches()) {
                            enabled = true;
                        } else if (gd.i_2.f.matcher(def).matches()) {
                            enabled = false;
                        } else {
                            gd.i_2.d("is_in_app_review_enabled", "Boolean");
                        }
                    } else {
                        gd.i_2.d("is_in_app_review_enabled", "Boolean");
                    }
                }
            } else {
                String def = gd.i_2.c(remote.d, "is_in_app_review_enabled");
                if (def != null) {
                    if (gd.i_2.e.matcher(def).matches()) {
                        enabled = true;
                    } else if (gd.i_2.f.matcher(def).matches()) {
                        enabled = false;
                    } else {
                        gd.i_2.d("is_in_app_review_enabled", "Boolean");
                    }
                } else {
                    gd.i_2.d("is_in_app_review_enabled", "Boolean");
                }
            }
            if (enabled) {
                InAppReviewController controller = host.inAppReviewController;
                if (controller == null) {
                    fg.j_2.l("inAppReviewController");
                    throw null;
                }
                f.h_2 activity = (f.h_2) host.S();
                AppDataStore store = controller.dataStore;
                store.getClass();
                // The IsRatedRead result, unboxed as Boolean, picks the branch: true opens the
                // store listing, false starts the in-app review block.
                if ((Boolean) d0_2.q(new IsRatedRead(store, null))) {
                    AppLinks.openStoreListing(activity);
                } else {
                    ActivityExtKt.launchAndRepeatOnLifecycleStarted(
                            activity, new InAppReviewBlock(controller, activity, null));
                }
            } else {
                l0_2.d(host.s()).f(
                        new RecommendationAppEpoxyModel(host, null));
                // g() returns null when there is no base context and no Hilt context, so the store
                // link is skipped then.
                Context context = host.g();
                if (context != null) {
                    AppLinks.openStoreListing((ContextWrapper) context);
                }
            }
        } else {
            // A rating of 0 or below returns early, so the toast shows without reaching X().
            if (rating <= 0) {
                Toast.makeText(host.S(), R.string.popup_rating_toast_no_rating, 1).show();
                return;
            }
            l0_2.d(host.s()).f(
                    new RecommendationAppEpoxyModel(host, null));
            eg.a_2<sf.i_2> handler = host.onRatingSubmitted;
            if (handler != null) {
                handler.j();
            }
            Context context = host.g();
            if (context != null) {
                AppLinks.sendFeedback((ContextWrapper) context, null);
            }
        }
        host.X();
    }

    public SubmitRatingClickListener(RatingDialogFragment fragment) {
        this.fragment = fragment;
    }
}
