/*
 * Picks one of two actions by kind: kind 0 calls o() on a c_2 target, and any other kind casts the
 * target to TrackController.
 */
package app.ui.callbacks;

import androidx.media3.ui.c_2;

import app.track.TrackController;

public final class DispatchRunnable implements Runnable {

  public DispatchRunnable(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  public final int kind;
  public final Object target;

  @Override
  public final void run() {
    if(kind==0) {
      ((c_2) target).o();
    } else {
      TrackController controller = (TrackController) target;
      Object companion = TrackController.Companion;
      // The controller is switched off through setActive(false). A target that is not a
      // TrackController fails at the cast.
      controller.setActive(false);

    }
  }
}
