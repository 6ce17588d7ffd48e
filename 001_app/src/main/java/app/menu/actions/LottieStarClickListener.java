/*
 * Click handler for the animated star that sets the fragment's rating to five, the same result as
 * MaxRatingClickListener.
 */
package app.menu.actions;

import android.view.View;

public final class LottieStarClickListener implements View.OnClickListener {
    public final RatingDialogFragment fragment;

    public LottieStarClickListener(RatingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setRating(5);
    }
}
