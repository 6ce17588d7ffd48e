package app.menu.actions;

import android.view.View;

import androidx.fragment.app.g0_2;
import androidx.fragment.app.t_2;

import app.iap.coroutines.IapDialogFragment;

import com.video.downloader.snapx.ui.menu.MenuActivity;

/**
 * Opens the IAP dialog from a click.
 */
public final class ShowSettingsSheetClickListener implements View.OnClickListener {
    public final MenuActivity activity;

    /**
     * Despite the class name, this opens IapDialogFragment through its Launcher.
     */
    @Override
    public final void onClick(View view) {
        t_2 fragmentActivity = activity;
        int defaultValue = MenuActivity.defaultValue;
        fg.j_2.f(fragmentActivity, "this$0");
        int defaultArg = IapDialogFragment.DEFAULT_ARG;
        // The fragment manager is fetched at click time, not stored when the listener is built.
        g0_2 fragmentManager = fragmentActivity.B();
        fg.j_2.e(fragmentManager, "supportFragmentManager");
        IapDialogFragment.Launcher.show(fragmentManager);
    }

    public ShowSettingsSheetClickListener(MenuActivity activity) {
        this.activity = activity;
    }
}
