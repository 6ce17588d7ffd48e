/*
 * Click listener that closes the claim-point dialog passed in as its target.
 */
package app.ui.callbacks;

import android.view.View;

import app.cyvodex.ClaimPointDialogFragment;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses a ClaimPointDialogFragment target.
 */
public final class ClaimPointCloseClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ClaimPointCloseClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
      // A target of any other type throws ClassCastException here, and a null target fails the
      // check below with an exception.
      DialogFragment fragment = (ClaimPointDialogFragment) target;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.dismiss();
  }
}
