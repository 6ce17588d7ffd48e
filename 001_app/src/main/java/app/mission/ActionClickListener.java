/*
 * Handles clicks for three different screens, choosing the action from the integer type and
 * casting target to the class that goes with it. Type 0 belongs to the mission dialog's buy-pro
 * button: it starts the view model's share handler and opens a share chooser. Type 1 asks for
 * confirmation before deleting all downloaded media. Any other type opens feedback from the menu
 * activity. A target that does not match its type fails with ClassCastException only when the view
 * is clicked.
 */
package app.mission;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.video.downloader.snapx.mission.MissionViewModel;
import com.video.downloader.snapx.ui.download.DownloadedVideosFragment;
import com.video.downloader.snapx.ui.menu.MenuActivity;

import app.common.AppLinks;
import common.AppHelper;

import app.download.coroutines.ConfirmDeleteDialog;
import download.DeleteAllMediasAction;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Collection;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or anything else.
     */
    public final int type;
    /**
     * Cast to a different class in each branch, so the pair passed to the constructor must agree.
     */
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Becomes true only when the media collection is non-null and has at least one item. An
        // empty or null list leaves it false, and no dialog is shown.
        boolean notEmpty = false;
        switch (this.type) {
            case 0:
                MissionDialogFragment missionDialog = (MissionDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(missionDialog, "this$0");
                MissionViewModel missionViewModel = missionDialog.viewModel.getValue();
                // Runs on the view model's scope, so it does not wait for the chooser and is not
                // tied to this click.
                BuildersKt.launch(ViewModelKt.getViewModelScope(missionViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ShareClickHandler(missionViewModel).invoke(continuation));
                Context context = missionDialog.getContext();
                // A detached dialog has no context, so only the coroutine above runs and no share
                // intent is sent.
                if (context != null) {
                    StringBuilder stringBuilder = new StringBuilder("https://play.google.com/store/apps/details?id=com.snaptik5.videodownloader.nologo&referrer=share_user_vip_");
                    // The user id is the last part of the link, so each user shares a different
                    // text.
                    stringBuilder.append(AppHelper.getUserId(context));
                    String shareText = stringBuilder.toString();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    // createChooser shows the system picker every time instead of going to a saved
                    // default app.
                    context.startActivity(Intent.createChooser(intent, "Share"));
                    return;
                }
                return;
            case 1:
                DownloadedVideosFragment downloadedVideos = (DownloadedVideosFragment) this.target;
                Intrinsics.checkNotNullParameter(downloadedVideos, "this$0");
                Collection collection = downloadedVideos.getViewModel().getUiState().getValue().medias;
                if (collection != null && !collection.isEmpty()) {
                    notEmpty = true;
                }
                if (notEmpty) {
                    // Nothing is deleted here. DeleteAllMediasAction gets the fragment and runs
                    // only if the dialog confirms.
                    ConfirmDeleteDialog confirmDeleteDialog = new ConfirmDeleteDialog(downloadedVideos.requireContext(), new DeleteAllMediasAction(downloadedVideos));
                    confirmDeleteDialog.show();
                }
                return;
            default:
                MenuActivity menuActivity = (MenuActivity) this.target;
                Intrinsics.checkNotNullParameter(menuActivity, "this$0");
                AppLinks.sendFeedback(menuActivity, null);
        }
    }
}
