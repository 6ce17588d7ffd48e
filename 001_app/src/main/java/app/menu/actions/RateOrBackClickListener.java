/*
 * Click handler shared by two screens: kind decides whether the target activity opens the rating
 * dialog or goes back.
 */
package app.menu.actions;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.video.downloader.snapx.ui.menu.MenuActivity;
import com.video.downloader.snapx.ui.viewer.MediaViewerActivity;

/**
 * Handles actions for both MenuActivity and MediaViewerActivity.
 */
public final class RateOrBackClickListener implements View.OnClickListener {
    /**
     * 0 selects the rating dialog branch; every other value selects the back branch.
     */
    public final int kind;
    public final AppCompatActivity target;

    @Override
    public final void onClick(View view) {
        // The cast in each branch must match kind: a MenuActivity with any non-zero kind, or a
        // MediaViewerActivity with 0, throws ClassCastException.
        switch (kind) {
            case 0: {
                // MenuActivity: show rating dialog
                MenuActivity activity = (MenuActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                // Shows a new RatingDialogFragment with no submit callback through the activity's
                // support fragment manager.
                RatingDialogFragment.RatingDialogLauncher.show(fragmentManager);
                return;
            }
            default: {
                // MediaViewerActivity: close viewer
                MediaViewerActivity activity = (MediaViewerActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Passes the click to the viewer's own back handling instead of finishing the
                // activity directly.
                activity.onBackPressed();
                return;
            }
        }
    }

    public RateOrBackClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
