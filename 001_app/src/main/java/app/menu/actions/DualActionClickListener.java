package app.menu.actions;

import android.view.View;

import androidx.fragment.app.g0_2;

import com.video.downloader.snapx.ui.menu.MenuActivity;
import com.video.downloader.snapx.ui.viewer.MediaViewerActivity;

/**
 * Handles actions for both MenuActivity and MediaViewerActivity.
 */
public final class DualActionClickListener implements View.OnClickListener {
    /**
     * 0 shows the rating dialog from a MenuActivity. Any other value closes a MediaViewerActivity.
     */
    public final int kind;
    public final f.h_2 target;

    /**
     * The target's type must match kind. A target of the other activity type throws
     * ClassCastException when clicked.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // MenuActivity: show rating dialog
                MenuActivity activity = (MenuActivity) target;
                int defaultValue = MenuActivity.defaultValue;
                fg.j_2.f(activity, "this$0");
                int flagNone = RatingDialogFragment.FLAG_NONE;
                g0_2 fragmentManager = activity.B();
                fg.j_2.e(fragmentManager, "supportFragmentManager");
                RatingDialogFragment.RatingDialogLauncher.show(fragmentManager);
                return;
            }
            default: {
                // MediaViewerActivity: close viewer
                MediaViewerActivity activity = (MediaViewerActivity) target;
                int resultNone = MediaViewerActivity.RESULT_NONE;
                fg.j_2.f(activity, "this$0");
                // Goes through onBackPressed rather than finish, so any back handling the viewer
                // has still runs.
                activity.onBackPressed();
                return;
            }
        }
    }

    public DualActionClickListener(f.h_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
