package app.menu.actions;

import android.view.View;

public final class LottieStarClickListener implements View.OnClickListener {
    public final RatingDialogFragment fragment;

    public LottieStarClickListener(RatingDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Bound to lottieStar. Like btnStar5, it always sets the rating to five.
     */
    @Override
    public final void onClick(View view) {
        RatingDialogFragment host = fragment;
        int flagNone = RatingDialogFragment.FLAG_NONE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");
        host.setRating(5);
    }
}
