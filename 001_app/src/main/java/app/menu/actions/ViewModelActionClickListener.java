package app.menu.actions;

import aa.a0_2;
import aa.d0_2;

import android.view.View;

import com.video.downloader.snapx.ui.menu.MenuActivity;
import com.video.downloader.snapx.ui.menu.MenuViewModel;

/**
 * Launches a coroutine in the menu view model's scope.
 */
public final class ViewModelActionClickListener implements View.OnClickListener {
    public final MenuActivity activity;

    @Override
    public final void onClick(View view) {
        MenuActivity host = activity;
        int defaultValue = MenuActivity.defaultValue;
        fg.j_2.f(host, "this$0");
        MenuViewModel model = host.getMenuViewModel();
        // getClass() acts only as a null check here: a null model throws before the task is
        // started.
        model.getClass();
        // The model goes to MenuViewModelTask and to a0_2.d.
        d0_2.i(a0_2.d(model), null, 0, new MenuViewModelTask(model, null), 3);
    }

    public ViewModelActionClickListener(MenuActivity activity) {
        this.activity = activity;
    }
}
