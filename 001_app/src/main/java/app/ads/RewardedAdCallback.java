package app.ads;

import aa.s0_2;

import app.analytics.AnalyticsLogger;
import app.analytics.ExitDialogPresenter;
import app.home.MissionTracker;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.snaptik5.videodownloader.nologo.R;

import e8.k_2;

import eg.l_2;

import fg.j_2;
import fg.t_2;

/**
 * Reports to the caller once: the reward holder's value on dismissal, or true on a show failure.
 */
public final class RewardedAdCallback extends k_2 {
    public final v8.a_2 rewardedAd;
    public final l_2<Boolean, sf.i_2> callback;
    public final t_2 resultRef;
    public final RewardedAdManager manager;
    public final RewardedAdManager.RewardedAdType type;
    public final boolean downloadVideo;
    public final Activity activity;

    public RewardedAdCallback(v8.a_2 rewardedAd, l_2 function1, t_2 rewardRef, RewardedAdManager rewardedAdManager, RewardedAdManager.RewardedAdType rewardedAdType, boolean downloadVideo, FragmentActivity fragmentActivity) {
        this.rewardedAd = rewardedAd;
        this.callback = function1;
        this.resultRef = rewardRef;
        this.manager = rewardedAdManager;
        this.type = rewardedAdType;
        this.downloadVideo = downloadVideo;
        this.activity = fragmentActivity;
    }

    @Override
    public final void a() {
        // The callback is detached first, so this ad sends no further events here.
        this.rewardedAd.c(null);
        l_2<Boolean, sf.i_2> function1 = this.callback;
        if (function1 != null) {
            function1.c(this.resultRef.A);
        }
        RewardedAdManager rewardedAdManager = this.manager;
        RewardedAdManager.RewardedAdType rewardedAdType = this.type;
        // c() already cleared the slot and started a load at show time. This check avoids a
        // duplicate request.
        if (rewardedAdManager.rewardedAds.get(rewardedAdType) != null || s0_2.o(rewardedAdManager.loadingFlags.get(rewardedAdType))) {
            return;
        }
        rewardedAdManager.loadAd(rewardedAdType);
    }

    @Override
    public final void b(e8.a_2 adError) {
        // A failed show still returns true so the caller can proceed. The slot keeps the failed
        // ad.
        this.rewardedAd.c(null);
        l_2<Boolean, sf.i_2> function1 = this.callback;
        if (function1 != null) {
            function1.c(Boolean.TRUE);
        }
        Throwable th = new Throwable("onAdFailedToShowFullScreenContent: " + adError.b);
        oh.a_2.a.b(th);
        boolean isDownloadVideo = this.downloadVideo;
        if (isDownloadVideo) {
            AnalyticsLogger.logEvent(AnalyticsLogger.INSTANCE, "failed_to_show_ads_download_video");
        }
    }

    @Override
    public final void c() {
        // Ordinals follow the RewardedAdType declaration order. Both CHECK_POINTS types log the
        // same event.
        int ordinal = this.type.ordinal();
        if (ordinal == 0) {
            AnalyticsLogger.logEvent(AnalyticsLogger.INSTANCE, "show_ads_download_video");
        } else if (ordinal == 1) {
            AnalyticsLogger.logEvent(AnalyticsLogger.INSTANCE, "show_ads_limit_download_video");
        } else if (ordinal == 2 || ordinal == 3) {
            AnalyticsLogger.logEvent(AnalyticsLogger.INSTANCE, "show_ads_accumulate_point");
        }
        ExitDialogPresenter exitDialogPresenter = this.manager.verifyAdWorkedTracker;
        // Logged only for the first rewarded show this presenter sees.
        if (!exitDialogPresenter.videoTrue) {
            AnalyticsLogger.logEvent(AnalyticsLogger.INSTANCE, "show_ads_video_true");
            exitDialogPresenter.videoTrue = true;
        }
        // The slot is cleared and reloaded as soon as the ad appears, so the next ad can load
        // while this one is on screen.
        this.manager.rewardedAds.put(this.type, null);
        this.manager.loadAd(this.type);
        if (this.downloadVideo) {
            MissionTracker missionTracker = this.manager.downloadVideoToast;
            Activity activity = this.activity;
            j_2.f(activity, "context");
            // The toast appears at most once per MissionTracker instance.
            if (!missionTracker.toastShown) {
                Toast.makeText(activity, activity.getString(R.string.download_video_after_watch_ads_toast), 1).show();
                missionTracker.toastShown = true;
            }
        }
    }
}
