/*
 * Click handler that shows a newly created mission dialog over the menu activity on every tap.
 */
package app.menu.actions;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.mission.MissionDialogFragment;

import com.video.downloader.snapx.ui.menu.MenuActivity;

/**
 * Opens the mission dialog.
 */
public final class ShowMissionDialogClickListener implements View.OnClickListener {
    public final MenuActivity activity;

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // Shown with a null tag, so the dialog cannot later be found by tag, and each tap adds a
        // separate instance.
        new MissionDialogFragment().show(fragmentManager, null);
    }

    public ShowMissionDialogClickListener(MenuActivity activity) {
        this.activity = activity;
    }
}
