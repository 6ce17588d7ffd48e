/*
 * When run, calls g(false) on the b_2 view given at construction and keeps no other state.
 */
package app.ui.callbacks;

public final class ControllerHideRunnable implements Runnable {
    public final androidx.media3.ui.b_2 playerView;

    public ControllerHideRunnable(androidx.media3.ui.b_2 playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void run() {
        playerView.g(false);
    }
}
