/*
 * Click handler for the fifth star button that sets the full five-star rating, highlighting all
 * stars and hiding the animated star.
 */
package app.menu.actions;

import android.view.View;

public final class MaxRatingClickListener implements View.OnClickListener {
    public final RatingDialogFragment fragment;

    public MaxRatingClickListener(RatingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setRating(5);
    }
}
