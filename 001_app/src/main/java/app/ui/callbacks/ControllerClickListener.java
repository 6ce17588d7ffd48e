package app.ui.callbacks;

import android.view.View;

import app.cyvodex.CyvoDexDialogFragment;

import androidx.fragment.app.n_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 routes the click to ControllerView.handleClick. Any other kind calls X() on a
 * CyvoDexDialogFragment target.
 */
public final class ControllerClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ControllerClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    if (kind == 0) {
      ControllerView.handleClick((ControllerView) target, view);
    } else {
      n_2 fragment = (CyvoDexDialogFragment) target;
      int companion = CyvoDexDialogFragment.Companion;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.X();
    }
  }
}
