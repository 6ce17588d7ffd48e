/*
 * With kind 0, applies a ControllerView's visible flag to its child views. It shows or hides the
 * overlay, changes the progress view's bottom margin, resets the j0 and i0 fields of a b_2
 * progress view and redraws area A, and sets the visibility of each view in hiddenViews.
 */
package app.ui.callbacks;

import android.view.View;
import android.view.ViewGroup;

import com.snaptik5.videodownloader.nologo.R;

import java.util.ArrayList;
import java.util.Collections;

public final class ControllerUpdateRunnable implements Runnable {

  public ControllerUpdateRunnable(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  public final int kind;
  public final Object target;

  @Override
  public final void run() {
    if (kind == 0) {
      ControllerView controllerView1 = (ControllerView) target;
      if (controllerView1.overlayView != null) {
        controllerView1.overlayView.setVisibility(controllerView1.visible ? View.VISIBLE : View.INVISIBLE);
      }

      if (controllerView1.progressView != null) {
        int progressMarginChanged =
          controllerView1.context.getResources().getDimensionPixelSize(
            R.dimen.exo_styled_progress_margin_bottom);

        ViewGroup.MarginLayoutParams layoutParams =
          (ViewGroup.MarginLayoutParams) controllerView1.progressView.getLayoutParams();

        if (layoutParams != null) {
          // Visible controls set the bottom margin to 0. Hidden controls get
          // exo_styled_progress_margin_bottom pixels. Passing the params back through
          // setLayoutParams makes the view lay out again with the new margin.
          layoutParams.bottomMargin = controllerView1.visible ? 0 : progressMarginChanged;
          controllerView1.progressView.setLayoutParams(layoutParams);
        }

        if (controllerView1.progressView instanceof androidx.media3.ui.b_2) {
          androidx.media3.ui.b_2 view = (androidx.media3.ui.b_2) controllerView1.progressView;

          if (controllerView1.visible) {
            // Each branch cancels h0 if it has started before writing j0 and i0, then invalidates
            // area A so the new values are drawn.
            if (view.h0.isStarted()) {
              view.h0.cancel();
            }
            view.j0 = true;
            view.i0 = 0.0F;
            view.invalidate(view.A);
          } else {
            // State 1 hides the scrubber, state 3 leaves it as it is, any other state shows it
            if (controllerView1.state == 1) {
              if (view.h0.isStarted()) {
                view.h0.cancel();
              }
              view.j0 = false;
              view.i0 = 0.0F;
              view.invalidate(view.A);
            } else if (controllerView1.state != 3) {
              if (view.h0.isStarted()) {
                view.h0.cancel();
              }
              view.j0 = false;
              view.i0 = 1.0F;
              view.invalidate(view.A);
            }
          }
        }
      }

      // A hidden view is made INVISIBLE only when the controls are visible and shouldHideView
      // returns true. In every other case, including whenever the controls are hidden, it is made
      // VISIBLE.
      for (View view : (ArrayList<View>) controllerView1.hiddenViews) {
        view.setVisibility(controllerView1.visible
            && ControllerView.shouldHideView(
            view) ? View.INVISIBLE :
            View.VISIBLE);
      }

    } else {
      ((f3.p_2) target).getClass();
      Collections.emptyList();

      throw null;
    }
  }
}
