/*
 * Toast subclass with a short default duration, built without a context.
 */
package app.ui;

import android.widget.Toast;

public final class CustomToast extends Toast {
    public static final int DEFAULT_DURATION = Toast.LENGTH_SHORT;

    protected CustomToast() {
        super(null);
    }
}
