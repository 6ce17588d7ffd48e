/*
 * Click handler that opens the in-app purchase dialog over the menu activity, using the activity's
 * support fragment manager.
 */
package app.menu.actions;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.iap.coroutines.IapDialogFragment;

import com.video.downloader.snapx.ui.menu.MenuActivity;

/**
 * Opens the IAP dialog from a click.
 */
public final class ShowIapDialogClickListener implements View.OnClickListener {
    public final MenuActivity activity;

    /**
     * Opens IapDialogFragment through its Companion.
     */
    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // Companion.show takes an AndroidX FragmentManager, so the activity's support manager is
        // passed; the next line throws NullPointerException if it is null.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        IapDialogFragment.Companion.show(fragmentManager);
    }

    public ShowIapDialogClickListener(MenuActivity activity) {
        this.activity = activity;
    }
}
