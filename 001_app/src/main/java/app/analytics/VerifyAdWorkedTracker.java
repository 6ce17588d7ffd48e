package app.analytics;

/**
 * Remembers, for one app session, which kinds of ad have already been reported as shown, so each
 * "ad worked" event is logged once per session.
 */
public final class VerifyAdWorkedTracker {
    public boolean interstitialTrue;
    public boolean videoTrue;
    public boolean hasTracked;

    // Called at splash: a new session reports each kind again.
    public final void reset() {
        this.interstitialTrue = false;
        this.videoTrue = false;
        this.hasTracked = false;
    }
}
