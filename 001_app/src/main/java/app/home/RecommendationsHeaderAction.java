package app.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.menu.actions.MenuActions;

import com.video.downloader.snapx.ui.home.HomeEpoxyController;

/**
 * One listener type for several buttons, told apart by kind. kind 0: the header of the home
 * videos carousel (target: the HomeEpoxyController). kind 1: the FAQ button of MenuActivity.
 */
public final class RecommendationsHeaderAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RecommendationsHeaderAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                HomeEpoxyController.handleRecommendationsHeaderClick((HomeEpoxyController) target, view);
                return;
            case 1:
                // The menu's FAQ entry (target: the MenuActivity).
                MenuActions.Dispatcher.dispatch(MenuActions.MenuAction.FAQ,
                        ((FragmentActivity) target).getSupportFragmentManager());
                return;
            default:
                throw new IllegalStateException("No action for kind " + kind);
        }
    }
}
