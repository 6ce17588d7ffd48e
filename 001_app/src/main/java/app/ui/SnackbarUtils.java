/*
 * Builds a short snackbar on the given view with a background tint chosen by type and white text,
 * then shows it; the class holds no state and has a single static entry point.
 */
package app.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.snaptik5.videodownloader.nologo.R;

/**
 * Short snackbar messages on a screen's root view. type 1 is a success message, 2 an error.
 */
public final class SnackbarUtils {
    public static final SnackbarUtils INSTANCE = new SnackbarUtils();

    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_ERROR = 2;

    private SnackbarUtils() {
    }

    public static void show(View root, String text, int type) {
        Snackbar snackbar = Snackbar.make(root, text, Snackbar.LENGTH_SHORT);
        // Any type other than TYPE_SUCCESS, such as 0 or 3, gets the error tint.
        int colorRes = type == TYPE_SUCCESS ? R.color.snackbar_success : R.color.snackbar_error;
        snackbar.setBackgroundTint(ContextCompat.getColor(root.getContext(), colorRes));
        snackbar.setTextColor(ContextCompat.getColor(root.getContext(), R.color.white));
        snackbar.show();
    }
}
