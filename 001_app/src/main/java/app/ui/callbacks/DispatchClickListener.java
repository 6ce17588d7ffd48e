/*
 * Routes a click to one of two dialog types by casting the stored target, running any pending
 * action and then dismissing the dialog.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.common.MessageDialog;
import app.menu.actions.RatingDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 1 handles a MessageDialog button. Any other
 * kind dismisses a RatingDialogFragment. Each target must have the type its kind expects.
 */
public final class DispatchClickListener implements View.OnClickListener {

  public DispatchClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  public final int kind;
  public final Object target;

  @Override
  public final void onClick(View view) {
    if (kind == 1) {
      MessageDialog dialog = (MessageDialog) target;
      // A null target fails this Kotlin parameter check before anything runs.
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      // The positive action, if set, runs before dismiss, so it runs while the dialog is still
      // showing. A null action just leads to dismissal.
      Function0<Unit> positiveAction = dialog.positiveAction;
      if (positiveAction != null) {
        positiveAction.invoke();
      }

      dialog.dismiss();

    } else {
      // Any kind other than 1, including 0, takes this branch, so a target of another type throws
      // ClassCastException here.
      DialogFragment fragment = (RatingDialogFragment) target;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.dismiss();

    }
  }
}
