/*
 * A click passes to the given object's B method the value built by Q().b(), with an x0_2 made from
 * the override and track.b added by f and g applied with track.a.B.C. It then calls u on the owner
 * with track.c and dismisses L0.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.media3.ui.c_2;

import h1.l0_2;
import h1.v0_2;
import h1.x0_2;

public final class TrackOverrideClickListener implements View.OnClickListener {

  public final l0_2 player;
  public final c_2.k_2 owner;
  public final v0_2 override;
  public final c_2.j_2 track;

  public TrackOverrideClickListener(
      c_2.k_2 quality, l0_2 player,
      v0_2 highestResolution, c_2.j_2 resolution) {
    this.owner = quality;
    this.player = player;
    this.override = highestResolution;
    this.track = resolution;
  }

  @Override
  public final void onClick(View view) {
    // All four values are fixed at construction, so every click on this listener applies the same
    // selection.
    c_2.k_2 owner = this.owner;
    l0_2 player = this.player;
    v0_2 override = this.override;
    c_2.j_2 track = this.track;

    player.B(player.Q()
      .b()
      .f(
          new x0_2(
              override, pb.s_2.x(track.b)))
      .g(
          track.a.B.C)
      .a());

    // The owner is updated with track.c only after B has run, and L0 is closed last.
    owner.u(track.c);
    owner.this$0.L0.dismiss();
  }
}
