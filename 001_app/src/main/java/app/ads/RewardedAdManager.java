package app.ads;

import aa.s0_2;

import app.analytics.AnalyticsLogger;
import app.analytics.ExitDialogPresenter;
import app.datastore.SnaptikDataStore;
import app.home.MissionTracker;
import app.remote.RemoteConfig;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.snaptik5.videodownloader.nologo.R;

import e8.l_2;

import fg.j_2;
import fg.t_2;

import java.util.EnumMap;

import m1.o0_2;

import tf.s_2;

public final class RewardedAdManager {
    public final Context context;
    public final SnaptikDataStore dataStore;
    public final RemoteConfig remoteConfig;
    public final ExitDialogPresenter verifyAdWorkedTracker;
    public final MissionTracker downloadVideoToast;
    /**
     * Only DOWNLOAD_VIDEOS and LIMIT_DOWNLOAD_VIDEOS are seeded. For the other two types, get()
     * returns null from both maps.
     */
    public EnumMap<RewardedAdType, v8.a_2> rewardedAds;
    public EnumMap<RewardedAdType, Boolean> loadingFlags;

    public RewardedAdManager(Context context, SnaptikDataStore dataStore, RemoteConfig remoteConfigDataSource, ExitDialogPresenter verifyAdWorkedTracker, MissionTracker downloadVideoToast) {
        j_2.f(dataStore, "dataStore");
        j_2.f(remoteConfigDataSource, "remoteConfigDataSource");
        j_2.f(verifyAdWorkedTracker, "verifyAdWorkedTracker");
        j_2.f(downloadVideoToast, "downloadVideoToast");
        this.context = context;
        this.dataStore = dataStore;
        this.remoteConfig = remoteConfigDataSource;
        this.verifyAdWorkedTracker = verifyAdWorkedTracker;
        this.downloadVideoToast = downloadVideoToast;
        EnumMap<RewardedAdType, v8.a_2> enumMap = new EnumMap<>(s_2.h(new sf.e_2(RewardedAdType.DOWNLOAD_VIDEOS, null), new sf.e_2(RewardedAdType.LIMIT_DOWNLOAD_VIDEOS, null)));
        this.rewardedAds = enumMap;
        EnumMap<RewardedAdType, Boolean> enumMap2 = new EnumMap<>(s_2.h(new sf.e_2(RewardedAdType.DOWNLOAD_VIDEOS, Boolean.FALSE), new sf.e_2(RewardedAdType.LIMIT_DOWNLOAD_VIDEOS, Boolean.FALSE)));
        this.loadingFlags = enumMap2;
    }

    public final void loadAd(final RewardedAdType type) {
        j_2.f(type, "type");
        // Returns at once when an ad for this type is already held.
        if (this.rewardedAds.get(type) == null) {
            if (s0_2.o(this.loadingFlags.get(type))) {
                return;
            }
            // Nothing loads for pro users, or while isAdsEnabledForVersion() returns true.
            if (this.dataStore.isProUser() || RemoteConfig.isAdsEnabledForVersion()) {
                return;
            }
            // Set before the request so that a repeat call returns early. Both callbacks clear it.
            this.loadingFlags.put(type, Boolean.TRUE);
            v8.b_2 rewardedAdLoadCallback = new v8.b_2() {
                @Override
                public void a(l_2 loadAdError) {
                    RewardedAdManager.this.rewardedAds.put(type, null);
                    RewardedAdManager.this.loadingFlags.put(type, Boolean.FALSE);
                    Throwable th = new Throwable("onAdFailedToLoad: " + loadAdError.b);
                    oh.a_2.a.b(th);
                }

                @Override
                public void b(Object obj) {
                    v8.a_2 rewardedAd = (v8.a_2) obj;
                    j_2.f(rewardedAd, "rewardedAd");
                    RewardedAdManager.this.rewardedAds.put(type, rewardedAd);
                    RewardedAdManager.this.loadingFlags.put(type, Boolean.FALSE);
                }
            };
            // Every rewarded type loads from the same unit id.
            String string = this.context.getString(R.string.admob_interstitial_video_unit_id);
            v8.a_2.b(this.context, string, new e8.f_2(new e8.f_2.a_2()), rewardedAdLoadCallback);
        }
    }

    /**
     * Unlike interstitials, the callback gets true whenever no ad is shown: while loading, for pro
     * users, with ads off, or with nothing loaded.
     */
    public final void showAd(FragmentActivity activity, RewardedAdType type, final eg.l_2<? super Boolean, sf.i_2> callback) {
        boolean canShowAds = true;
        boolean isDownloadVideo = false;
        if (type == RewardedAdType.DOWNLOAD_VIDEOS) {
            isDownloadVideo = true;
        }
        if (isDownloadVideo && this.rewardedAds.get(RewardedAdType.DOWNLOAD_VIDEOS) == null) {
            AnalyticsLogger.logEvent(AnalyticsLogger.INSTANCE, "ads_download_video_not_available");
        }
        // The caller is not kept waiting for a load that is still in flight; it proceeds at once.
        if (s0_2.o(this.loadingFlags.get(type))) {
            callback.c(Boolean.TRUE);
            return;
        }
        if (this.dataStore.isProUser()) {
            canShowAds = false;
        } else if (RemoteConfig.isAdsEnabledForVersion()) {
            canShowAds = false;
        }
        if (canShowAds) {
            v8.a_2 rewardedAd = this.rewardedAds.get(type);
            if (rewardedAd == null) {
                // A missing ad starts a load for next time, and the caller still proceeds with
                // true.
                loadAd(type);
                callback.c(Boolean.TRUE);
                return;
            }
            // Filled in by the reward listener and reported when the ad is dismissed.
            t_2 rewardRef = new t_2();
            // The full-screen callback is attached before show, so dismissal and failure are both
            // reported.
            rewardedAd.c(new RewardedAdCallback(rewardedAd, callback, rewardRef, this, type, isDownloadVideo, activity));
            rewardedAd.d(activity, new o0_2(5, rewardRef));
            return;
        }
        callback.c(Boolean.TRUE);
    }

    /**
     * The order is relied on by the ordinal switch in RewardedAdCallback.c().
     */
    public enum RewardedAdType {
        DOWNLOAD_VIDEOS,
        LIMIT_DOWNLOAD_VIDEOS,
        CHECK_POINTS1,
        CHECK_POINTS2
    }
}
