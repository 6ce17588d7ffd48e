package app.ui.callbacks;

import android.view.View;

import androidx.fragment.app.n_2;
import androidx.media3.ui.c_2;

import app.common.MessageDialog;
import app.menu.actions.RatingDialogFragment;

import h1.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 applies a track option to the player. kind 1 handles a MessageDialog button. Any other
 * kind calls X() on a RatingDialogFragment. Each target must have the type its kind expects.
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
    if(kind==0) {
      c_2.i_2 track = (c_2.i_2) target;
      {
        l0_2 player = track.this$0$.r0;
        // With no player the dialog is left open.
        if (player != null) {
          player.B(player
            .Q()
            .b()
            .b(3)
            .e()
            .a());


          track.this$0$.L0.dismiss();
        }
      }
    } else if (kind == 1) {
      MessageDialog dialog = (MessageDialog) target;
      int companion = MessageDialog.Companion;
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      Function0<Unit> positiveAction = dialog.positiveAction;
      // The positive action is optional. The dialog is dismissed whether or not one is set.
      if (positiveAction != null) {
        positiveAction.invoke();
      }

      dialog.dismiss();

    } else {
      n_2 fragment = (RatingDialogFragment) target;
      int companion = RatingDialogFragment.Companion;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.X();

    }
  }
}
