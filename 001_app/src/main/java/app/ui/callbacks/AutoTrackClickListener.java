/*
 * When its owner's outer instance has a non-null r0, a click passes to r0.B the value built by
 * Q().b().b(1).g(1).a(), then sets the auto label and dismisses L0.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.media3.ui.c_2;

import com.snaptik5.videodownloader.nologo.R;

import h1.l0_2;

public final class AutoTrackClickListener implements View.OnClickListener {

  public final c_2.a_2 owner;

  public AutoTrackClickListener(c_2.a_2 owner) {
    this.owner = owner;
  }

  /**
   * Auto options clicked
   */
  @Override
  public final void onClick(View view) {
    l0_2 player = owner.this$0$.r0;
    if (player != null) {
      player.B(
        player.Q()
          .b()
          .b(1)
          .g(1)
          .a());

      // Slot 1 of J0.e gets the localized auto label only after B has run. When r0 is null, the
      // label is not set and L0 stays open.
      owner.this$0$.J0.e[1] =
        owner.this$0$.getResources().getString(R.string.exo_track_selection_auto);
      owner.this$0$.L0.dismiss();
    }
  }
}
