package app.home;

/**
 * Remembers whether the "downloading after the ad" toast was already shown this session, so it is
 * shown once.
 */
public final class DownloadToastTracker {
    public boolean toastShown;

    // Called at splash: the next session shows the toast again.
    public final void reset() {
        this.toastShown = false;
    }
}
