/*
 * Click handler that asks AppLinks to share the app from the menu activity.
 */
package app.menu.actions;

import android.view.View;

import app.common.AppLinks;

import com.video.downloader.snapx.ui.menu.MenuActivity;

public final class ShareAppClickListener implements View.OnClickListener {
    public final MenuActivity activity;

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException if the listener holds a null activity.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        AppLinks.shareApp(activity);
    }

    public ShareAppClickListener(MenuActivity activity) {
        this.activity = activity;
    }
}
