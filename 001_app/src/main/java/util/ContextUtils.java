package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Context helpers: dp to pixels for the current screen density, and a colour read from a theme
 * attribute.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getColorFromAttr(Context context, int attrRes) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrRes, typedValue, true);
        return typedValue.data;
    }
}
