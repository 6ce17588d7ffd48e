package util;

import android.content.Context;

/**
 * dp to whole pixels, for paddings and sizes.
 */
public final class Dimensions {
    private Dimensions() {
    }

    public static int dpToPx(Context context, int dp) {
        return (int) ContextUtils.dpToPx(context, dp);
    }
}
