package util;

import android.view.View;
import android.widget.TextView;

/**
 * View helpers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Shows text in the view, or hides the view when there is no text.
     */
    public static void setOptionalText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
