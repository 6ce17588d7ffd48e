/*
 * A tap on the menu entry sends MenuAction.IMMUNITY, together with the activity's support fragment
 * manager, to MenuActions.Dispatcher.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.menu.actions.MenuActions;
import com.video.downloader.snapx.ui.menu.MenuActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Expects a MenuActivity and dispatches the IMMUNITY
 * action on its fragment manager. The target type must match, or the cast throws.
 */
public final class ImmunityDialogClickListener implements View.OnClickListener {

  public ImmunityDialogClickListener(KeyEvent.Callback target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  public final int kind;
  public final KeyEvent.Callback target;

  @Override
  public final void onClick(View view) {
      MenuActivity activity = (MenuActivity) target;
      // A null target fails this Kotlin parameter check before any fragment work starts.
      Intrinsics.checkNotNullParameter(activity, "this$0");
      MenuActions.MenuAction actionType = MenuActions.MenuAction.IMMUNITY;
      FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
      // The fragment manager is checked for null before dispatch, so a null value fails here and
      // not inside the dispatcher.
      Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
      // Dispatch is given the manager that belongs to this activity. The kind field does not
      // change which action is sent.
      MenuActions.Dispatcher.dispatch(actionType, supportFragmentManager);
  }
}
