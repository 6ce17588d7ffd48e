/*
 * Click handler that finishes the MenuActivity it was built with, closing that screen.
 */
package app.menu.actions;

import android.view.View;

import com.video.downloader.snapx.ui.menu.MenuActivity;

/**
 * Closes the activity.
 */
public final class CloseActivityClickListener implements View.OnClickListener {
    public final MenuActivity activity;

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException if the listener was built with a null activity.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public CloseActivityClickListener(MenuActivity activity) {
        this.activity = activity;
    }
}
