package app.menu.actions;

import android.view.View;

import androidx.fragment.app.g0_2;
import androidx.fragment.app.t_2;

import app.mission.MissionDialogFragment;

import com.video.downloader.snapx.ui.menu.MenuActivity;

/**
 * Opens the mission dialog.
 */
public final class ShowSheetClickListener implements View.OnClickListener {
    public final MenuActivity activity;

    /**
     * Each click creates a new MissionDialogFragment and passes it the activity's support fragment
     * manager with a null tag.
     */
    @Override
    public final void onClick(View view) {
        t_2 fragmentActivity = activity;
        int defaultValue = MenuActivity.defaultValue;
        fg.j_2.f(fragmentActivity, "this$0");
        int defaultArg = MissionDialogFragment.DEFAULT_ARG;
        g0_2 fragmentManager = fragmentActivity.B();
        fg.j_2.e(fragmentManager, "supportFragmentManager");
        new MissionDialogFragment().d0(fragmentManager, null);
    }

    public ShowSheetClickListener(MenuActivity activity) {
        this.activity = activity;
    }
}
