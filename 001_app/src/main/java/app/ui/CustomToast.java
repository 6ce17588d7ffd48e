package app.ui;

import android.widget.Toast;

public final class CustomToast extends Toast {
    /**
     * 0 matches Toast.LENGTH_SHORT.
     */
    public static final int DEFAULT_DURATION = 0;

    protected CustomToast() {
        super(null);
    }
}
