/*
 * Click handler whose kind picks one of three actions: 0 runs an upgrade dialog's onUpgrade and
 * then dismisses it, 1 passes the click to HomeEpoxyController.handleAudioDefaultQuality with the
 * home callbacks, and any other value finishes a RecommendationActivity. Because target is an
 * Object cast per case, kind and target type must agree.
 */
package app.dialogs;

import android.view.View;

import com.video.downloader.snapx.ui.home.HomeEpoxyController;
import com.video.downloader.snapx.ui.recommendation.RecommendationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener{

    // 0 targets the upgrade dialog, 1 the home callbacks, anything else the recommendation screen.
    public final int kind;
    /**
     * Held as Object because the three cases use unrelated types.
     */
    public final Object target;

    public MultiClickListener(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0:{
                UpgradeDialogFragment dialog= (UpgradeDialogFragment) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // onUpgrade runs before dismiss().
                dialog.onUpgrade.invoke();
                dialog.dismiss();
                return;
            }
            case 1:{
                HomeEpoxyController.Callbacks callbacks = (HomeEpoxyController.Callbacks) target;
                HomeEpoxyController.handleAudioDefaultQuality(callbacks, view);
                return;
            }
            case 2:
            default:{
                RecommendationActivity dialog= (RecommendationActivity) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.finish();
                return;
            }
        }

    }
}
