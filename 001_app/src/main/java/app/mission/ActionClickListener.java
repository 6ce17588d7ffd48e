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
import app.download.coroutines.DownloadedMediasUiState;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Collection;

/**
 * One listener for three screens. type picks the branch and target must match it: 0 is
 * MissionDialogFragment, 1 is DownloadedVideosFragment, anything else is MenuActivity.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int notEmpty = 0;
        switch (this.type) {
            case 0:
                MissionDialogFragment this$0 = (MissionDialogFragment) this.target;
                int defaultArg = MissionDialogFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                MissionViewModel missionViewModel = (MissionViewModel) this$0.viewModel.getValue();
                missionViewModel.getClass();
                // The share event is launched before the context check, so it runs even when the
                // fragment is detached.
                BuildersKt.launch(ViewModelKt.getViewModelScope(missionViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ShareClickHandler(missionViewModel).invoke(continuation));
                Context context = this$0.getContext();
                // A detached fragment has no context, so the chooser is skipped.
                if (context != null) {
                    StringBuilder stringBuilder = new StringBuilder("https://play.google.com/store/apps/details?id=com.snaptik5.videodownloader.nologo&referrer=share_user_vip_");
                    // The user id is appended to the referrer suffix, so the shared link
                    // identifies who shared it.
                    stringBuilder.append(AppHelper.getUserId(context));
                    String stringBuilder2 = stringBuilder.toString();
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", stringBuilder2);
                    context.startActivity(Intent.createChooser(intent, "Share"));
                    return;
                }
                return;
            case 1:
                DownloadedVideosFragment this$02 = (DownloadedVideosFragment) this.target;
                int initialState = DownloadedVideosFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Collection collection = ((DownloadedMediasUiState) this$02.getViewModel().getUiState().getValue()).medias;
                // A null media list counts as empty, and then no confirm dialog is shown.
                if (collection != null && !collection.isEmpty()) {
                    notEmpty = 1;
                }
                if (notEmpty != 0) {
                    ConfirmDeleteDialog confirmDeleteDialog = new ConfirmDeleteDialog(this$02.requireContext(), new DeleteAllMediasAction(this$02));
                    confirmDeleteDialog.show();
                }
                return;
            default:
                MenuActivity this$03 = (MenuActivity) this.target;
                int menuDefault = MenuActivity.defaultValue;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                AppLinks.sendFeedback(this$03, null);
        }
    }
}
