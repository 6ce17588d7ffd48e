/*
 * Click handler chosen by kind: 0 runs an upgrade dialog's download action and then dismisses it,
 * and any other value passes the clicked view to
 * HomeEpoxyController.handleActionsDownloadOtherVideo with the home callbacks. target is typed
 * Object and cast per case, so the caller must pair kind with the matching target type.
 */
package app.dialogs;

import android.view.View;

import com.video.downloader.snapx.ui.home.HomeEpoxyController;

import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener{

    // 0 targets the upgrade dialog, any other value the home callbacks.
    public final int kind;

    public final Object target;

    public HomeClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:{
                UpgradeDialogFragment dialog= (UpgradeDialogFragment) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // onDownload runs before dismiss().
                dialog.onDownload.invoke();
                dialog.dismiss();
                return;
            }
            case 1:
            default:{
                HomeEpoxyController.Callbacks callbacks = (HomeEpoxyController.Callbacks) target;
                HomeEpoxyController.handleActionsDownloadOtherVideo(callbacks, view);

                return;
            }

        }
    }
}
