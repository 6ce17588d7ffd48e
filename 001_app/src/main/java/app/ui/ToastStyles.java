/*
 * Maps a toast type code to the background and icon drawables of the menu toast.
 */
package app.ui;

import com.snaptik5.videodownloader.nologo.R;

/**
 * The menu toast's background and icon by toast type (1 success, 2 error).
 */
public final class ToastStyles {

    /**
     * Type 1 gives the success background and 2 the error one; any other type throws a
     * NullPointerException.
     */
    public static int toastBackgroundRes(int type) {
        switch (type) {
            case 1:    return R.drawable.bg_toast_success;
            case 2:    return R.drawable.bg_toast_error;
            default:   throw null;
        }
    }
    /**
     * Takes the same type codes as toastBackgroundRes; the error type shows the close icon.
     */
    public static int iconRes(int type) {
        switch (type) {
            case 1:
                return R.drawable.ic_success;
            case 2:
                return R.drawable.ic_close;
            default:
                throw null;
        }
    }
}
