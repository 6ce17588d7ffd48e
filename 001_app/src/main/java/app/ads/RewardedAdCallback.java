/*
 * Follows one rewarded ad through its full-screen lifecycle for RewardedAdManager. When the ad
 * shows, it logs events, empties the manager's slot and starts the next load. On dismissal it
 * reports whether the reward was earned; on a failed show it reports true and reloads. It reads
 * and writes the manager's rewardedAds and loadingFlags maps and the shared VerifyAdWorkedTracker
 * and DownloadToastTracker flags.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.analytics.AnalyticsLogger;
import app.analytics.VerifyAdWorkedTracker;
import app.home.DownloadToastTracker;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.snaptik5.videodownloader.nologo.R;

import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import timber.log.Timber;

public final class RewardedAdCallback extends FullScreenContentCallback {
    public final RewardedAd rewardedAd;
    public final Function1<? super Boolean, Unit> callback;
    /**
     * Set to true by the reward listener given to show() and read at dismissal, so a reward
     * granted while the ad is on screen is reported as true.
     */
    public final Ref.BooleanRef rewardRef;
    public final RewardedAdManager manager;
    public final RewardedAdManager.RewardedAdType type;
    /**
     * True only for DOWNLOAD_VIDEOS, as computed in RewardedAdManager.showAd; it enables the
     * download toast and the failure event.
     */
    public final boolean isDownloadVideo;
    public final Activity activity;

    public RewardedAdCallback(RewardedAd rewardedAd, Function1<? super Boolean, Unit> callback, Ref.BooleanRef rewardRef, RewardedAdManager manager, RewardedAdManager.RewardedAdType type, boolean isDownloadVideo, FragmentActivity activity) {
        this.rewardedAd = rewardedAd;
        this.callback = callback;
        this.rewardRef = rewardRef;
        this.manager = manager;
        this.type = type;
        this.isDownloadVideo = isDownloadVideo;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Detaches itself so the finished ad no longer refers to this callback.
        this.rewardedAd.setFullScreenContentCallback(null);
        Function1<? super Boolean, Unit> function1 = this.callback;
        if (function1 != null) {
            // Reports false when the user closed the ad before the reward listener fired.
            function1.invoke(this.rewardRef.element);
        }
        RewardedAdManager rewardedAdManager = this.manager;
        RewardedAdManager.RewardedAdType rewardedAdType = this.type;
        // onAdShowedFullScreenContent already cleared the slot and started a load. This check
        // avoids a duplicate request.
        if (rewardedAdManager.rewardedAds.get(rewardedAdType) != null || Boolean.TRUE.equals(rewardedAdManager.loadingFlags.get(rewardedAdType))) {
            return;
        }
        rewardedAdManager.loadAd(rewardedAdType);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show still returns true so the caller can proceed. The failed ad leaves its
        // slot and another one loads.
        this.rewardedAd.setFullScreenContentCallback(null);
        this.manager.rewardedAds.put(this.type, null);
        this.manager.loadAd(this.type);
        Function1<? super Boolean, Unit> function1 = this.callback;
        if (function1 != null) {
            function1.invoke(Boolean.TRUE);
        }
        Timber.e(new Throwable("onAdFailedToShowFullScreenContent: " + adError.getMessage()));
        if (this.isDownloadVideo) {
            AnalyticsLogger.logEvent("failed_to_show_ads_download_video");
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Ordinal 0 is DOWNLOAD_VIDEOS and 1 is LIMIT_DOWNLOAD_VIDEOS; 2 and 3 are the two
        // CHECK_POINTS types, which share one event.
        int ordinal = this.type.ordinal();
        if (ordinal == 0) {
            AnalyticsLogger.logEvent("show_ads_download_video");
        } else if (ordinal == 1) {
            AnalyticsLogger.logEvent("show_ads_limit_download_video");
        } else if (ordinal == 2 || ordinal == 3) {
            AnalyticsLogger.logEvent("show_ads_accumulate_point");
        }
        VerifyAdWorkedTracker tracker = this.manager.verifyAdWorkedTracker;
        // Logged only for the first rewarded show this tracker sees.
        if (!tracker.videoTrue) {
            AnalyticsLogger.logEvent("show_ads_video_true");
            tracker.videoTrue = true;
        }
        // Emptying the slot at show time lets the replacement load while this ad is still on
        // screen; loadAd's empty-slot check would otherwise skip it.
        this.manager.rewardedAds.put(this.type, null);
        this.manager.loadAd(this.type);
        if (this.isDownloadVideo) {
            DownloadToastTracker downloadToastTracker = this.manager.downloadToastTracker;
            // The activity doubles as the toast's context and is checked for null before use.
            Intrinsics.checkNotNullParameter(this.activity, "context");
            // The toast appears at most once per DownloadToastTracker instance.
            if (!downloadToastTracker.toastShown) {
                Toast.makeText(this.activity, this.activity.getString(R.string.download_video_after_watch_ads_toast), Toast.LENGTH_LONG).show();
                downloadToastTracker.toastShown = true;
            }
        }
    }
}
