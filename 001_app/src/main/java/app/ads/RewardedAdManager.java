/*
 * Loads and shows rewarded video ads per RewardedAdType, keeping at most one ready ad and one
 * loading flag per type. loadAd fills a slot asynchronously. showAd either shows the ready ad,
 * wiring a RewardedAdCallback that reports whether the reward was earned, or immediately calls
 * back with true so the caller's flow continues without an ad. RewardedAdCallback also writes both
 * maps, emptying slots and starting reloads.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.analytics.AnalyticsLogger;
import app.analytics.VerifyAdWorkedTracker;
import app.datastore.SnaptikDataStore;
import app.home.DownloadToastTracker;
import app.remote.RemoteConfig;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.snaptik5.videodownloader.nologo.R;

import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.EnumMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

import kotlin.collections.MapsKt;

public final class RewardedAdManager {
    public final Context context;
    public final SnaptikDataStore dataStore;
    public final RemoteConfig remoteConfig;
    public final VerifyAdWorkedTracker verifyAdWorkedTracker;
    public final DownloadToastTracker downloadToastTracker;
    public EnumMap<RewardedAdType, RewardedAd> rewardedAds;
    /**
     * A missing entry and a false entry both mean no load is in flight, since every check uses
     * Boolean.TRUE.equals.
     */
    public EnumMap<RewardedAdType, Boolean> loadingFlags;

    public RewardedAdManager(Context context, SnaptikDataStore dataStore, RemoteConfig remoteConfigDataSource, VerifyAdWorkedTracker verifyAdWorkedTracker, DownloadToastTracker downloadToastTracker) {
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        Intrinsics.checkNotNullParameter(remoteConfigDataSource, "remoteConfigDataSource");
        Intrinsics.checkNotNullParameter(verifyAdWorkedTracker, "verifyAdWorkedTracker");
        Intrinsics.checkNotNullParameter(downloadToastTracker, "downloadToastTracker");
        this.context = context;
        this.dataStore = dataStore;
        this.remoteConfig = remoteConfigDataSource;
        this.verifyAdWorkedTracker = verifyAdWorkedTracker;
        this.downloadToastTracker = downloadToastTracker;
        // Only DOWNLOAD_VIDEOS and LIMIT_DOWNLOAD_VIDEOS are seeded; the CHECK_POINTS types have
        // no entry until loaded, and get() returns null for them just as for an empty slot.
        this.rewardedAds = new EnumMap<>(MapsKt.mapOf(new Pair(RewardedAdType.DOWNLOAD_VIDEOS, null), new Pair(RewardedAdType.LIMIT_DOWNLOAD_VIDEOS, null)));
        this.loadingFlags = new EnumMap<>(MapsKt.mapOf(new Pair(RewardedAdType.DOWNLOAD_VIDEOS, Boolean.FALSE), new Pair(RewardedAdType.LIMIT_DOWNLOAD_VIDEOS, Boolean.FALSE)));
    }

    /**
     * Requests a rewarded ad only when the type's slot is empty, no load is running and ads are on
     * for this user; otherwise it returns without effect.
     */
    public final void loadAd(final RewardedAdType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        if (this.rewardedAds.get(type) == null) {
            if (Boolean.TRUE.equals(this.loadingFlags.get(type))) {
                return;
            }
            // Ads are off for pro users and whenever RemoteConfig.isAdsEnabledForVersion() returns
            // true.
            if (this.dataStore.isProUser() || RemoteConfig.isAdsEnabledForVersion()) {
                return;
            }
            // The flag is set before the request, so calls made while it is in flight, including
            // those from RewardedAdCallback, return early.
            this.loadingFlags.put(type, Boolean.TRUE);
            RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    RewardedAdManager.this.rewardedAds.put(type, null);
                    // On failure the slot stays empty and the flag clears, so the next showAd or
                    // loadAd call can retry.
                    RewardedAdManager.this.loadingFlags.put(type, Boolean.FALSE);
                    Timber.e(new Throwable("onAdFailedToLoad: " + loadAdError.getMessage()));
                }

                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
                    RewardedAdManager.this.rewardedAds.put(type, rewardedAd);
                    RewardedAdManager.this.loadingFlags.put(type, Boolean.FALSE);
                }
            };
            // All types share one unit id; the type selects only the slot.
            String adUnitId = this.context.getString(R.string.admob_interstitial_video_unit_id);
            RewardedAd.load(this.context, adUnitId, new AdRequest.Builder().build(), rewardedAdLoadCallback);
        }
    }

    /**
     * Reports true without showing anything when a load is running, ads are off or no ad is ready.
     * When an ad is shown, RewardedAdCallback reports the result: true on a failed show, or
     * whether the reward was earned on dismissal.
     */
    public final void showAd(FragmentActivity activity, RewardedAdType type, final Function1<? super Boolean, Unit> callback) {
        boolean canShowAds = true;
        boolean isDownloadVideo = type == RewardedAdType.DOWNLOAD_VIDEOS;
        if (isDownloadVideo && this.rewardedAds.get(RewardedAdType.DOWNLOAD_VIDEOS) == null) {
            AnalyticsLogger.logEvent("ads_download_video_not_available");
        }
        // A running load means no ad is ready, so the caller proceeds as if rewarded rather than
        // waiting.
        if (Boolean.TRUE.equals(this.loadingFlags.get(type))) {
            callback.invoke(Boolean.TRUE);
            return;
        }
        if (this.dataStore.isProUser()) {
            canShowAds = false;
        } else if (RemoteConfig.isAdsEnabledForVersion()) {
            canShowAds = false;
        }
        if (canShowAds) {
            RewardedAd rewardedAd = this.rewardedAds.get(type);
            // An empty slot starts a load for the next request and lets this caller continue at
            // once.
            if (rewardedAd == null) {
                loadAd(type);
                callback.invoke(Boolean.TRUE);
                return;
            }
            // Filled in by the reward listener and reported when the ad is dismissed.
            Ref.BooleanRef rewardRef = new Ref.BooleanRef();
            // The callback is attached before show(), so it receives this ad's show, failure and
            // dismissal events.
            rewardedAd.setFullScreenContentCallback(new RewardedAdCallback(rewardedAd, callback, rewardRef, this, type, isDownloadVideo, activity));
            // The reward listener only sets rewardRef; the caller hears the outcome at dismissal.
            rewardedAd.show(activity, rewardItem -> rewardRef.element = true);
            return;
        }
        // Pro users, and configurations where isAdsEnabledForVersion() returns true, skip the ad
        // and proceed as rewarded.
        callback.invoke(Boolean.TRUE);
    }

    /**
     * The order is relied on by the ordinal switch in
     * RewardedAdCallback.onAdShowedFullScreenContent().
     */
    public enum RewardedAdType {
        DOWNLOAD_VIDEOS,
        LIMIT_DOWNLOAD_VIDEOS,
        CHECK_POINTS1,
        CHECK_POINTS2
    }
}
