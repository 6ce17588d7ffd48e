/*
 * Each click fetches the activity's current menu view model. It then starts a CheckUpdateTask for
 * that model in the model's viewModelScope, with the default start and no extra context. The check
 * is therefore bound to the view model's lifetime, not the view's.
 */
package app.menu.actions;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.view.View;

import com.video.downloader.snapx.ui.menu.MenuActivity;
import com.video.downloader.snapx.ui.menu.MenuViewModel;

/**
 * Launches a coroutine in the menu view model's scope.
 */
public final class CheckUpdateClickListener implements View.OnClickListener {
    public final MenuActivity activity;

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException before the model is read if the listener was built with a
        // null activity.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        MenuViewModel model = activity.getMenuViewModel();
        // The model goes to CheckUpdateTask and to ViewModelKt.getViewModelScope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckUpdateTask(model));
    }

    public CheckUpdateClickListener(MenuActivity activity) {
        this.activity = activity;
    }
}
