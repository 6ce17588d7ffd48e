/*
 * Loads and shows full-screen interstitial ads in four slots keyed by AdType, holding at most one
 * ready ad per slot. loadAd fills a slot asynchronously, guarded by a per-type loading flag.
 * showAd hands the slot's ad to the activity only after pro-user, remote-config and per-type gates
 * pass, and reports through a Boolean callback whether the ad was shown and dismissed. The
 * full-screen callbacks empty the slot and start the next load, except after an EXIT_APP ad is
 * dismissed.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.analytics.AnalyticsLogger;
import app.analytics.VerifyAdWorkedTracker;
import app.datastore.SnaptikDataStore;
import app.home.DownloadToastTracker;
import app.remote.RemoteConfig;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.snaptik5.videodownloader.nologo.R;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import java.util.EnumMap;

import kotlin.collections.MapsKt;

public final class InterstitialAdManager {
    public final Context context;
    public final SnaptikDataStore dataStore;
    public final RemoteConfig remoteConfig;
    public final VerifyAdWorkedTracker verifyAdWorkedTracker;
    public final DownloadToastTracker downloadToastTracker;
    /**
     * Holds the ready ad for each type; null means the slot is empty, so loadAd may fill it and
     * showAd declines.
     */
    public final EnumMap<AdType, InterstitialAd> interstitialAds;
    /**
     * Epoch milliseconds of each type's last dismissal; it is written for every type but read only
     * for EXIT_PLAYER.
     */
    public EnumMap<AdType, Long> lastShownTimes;
    /**
     * True while a load request for the type is in flight; it blocks a second load and makes
     * showAd decline.
     */
    public EnumMap<AdType, Boolean> loadingFlags;

    public InterstitialAdManager(Context context, SnaptikDataStore dataStore, RemoteConfig remoteConfigDataSource, VerifyAdWorkedTracker verifyAdWorkedTracker, DownloadToastTracker downloadToastTracker) {
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        Intrinsics.checkNotNullParameter(remoteConfigDataSource, "remoteConfigDataSource");
        Intrinsics.checkNotNullParameter(verifyAdWorkedTracker, "verifyAdWorkedTracker");
        Intrinsics.checkNotNullParameter(downloadToastTracker, "downloadToastTracker");
        this.context = context;
        this.dataStore = dataStore;
        this.remoteConfig = remoteConfigDataSource;
        this.verifyAdWorkedTracker = verifyAdWorkedTracker;
        this.downloadToastTracker = downloadToastTracker;
        // Every AdType starts with an empty slot, no last-shown time and no load in progress, so
        // each map has an entry for each type.
        this.interstitialAds = new EnumMap<>(MapsKt.mapOf(new Pair(AdType.EXIT_APP, null), new Pair(AdType.DOWNLOAD_VIDEO, null), new Pair(AdType.EXIT_PLAYER, null), new Pair(AdType.GIFT_BOX, null)));
        this.lastShownTimes = new EnumMap<>(MapsKt.mapOf(new Pair(AdType.EXIT_APP, null), new Pair(AdType.DOWNLOAD_VIDEO, null), new Pair(AdType.EXIT_PLAYER, null), new Pair(AdType.GIFT_BOX, null)));
        this.loadingFlags = new EnumMap<>(MapsKt.mapOf(new Pair(AdType.EXIT_APP, Boolean.FALSE), new Pair(AdType.DOWNLOAD_VIDEO, Boolean.FALSE), new Pair(AdType.EXIT_PLAYER, Boolean.FALSE), new Pair(AdType.GIFT_BOX, Boolean.FALSE)));
    }

    /**
     * Requests one ad for the type unless ads are off for this user, a load is already running, or
     * the slot already holds an ad; the result reaches the slot through the callback below.
     */
    public final void loadAd(final AdType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Ads are off for pro users and whenever RemoteConfig.isAdsEnabledForVersion() returns
        // true.
        boolean canShowAds = !this.dataStore.isProUser() && !RemoteConfig.isAdsEnabledForVersion();
        if (!canShowAds || Boolean.TRUE.equals(this.loadingFlags.get(type)) || this.interstitialAds.get(type) != null) {
            return;
        }
        // The flag is set before the asynchronous request, so a second call made before the
        // callback fires returns early.
        this.loadingFlags.put(type, Boolean.TRUE);
        InterstitialAdLoadCallback interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure the slot stays empty and the flag clears, so a later loadAd call can
                // retry; nothing here retries on its own.
                InterstitialAdManager.this.interstitialAds.put(type, null);
                InterstitialAdManager.this.loadingFlags.put(type, Boolean.FALSE);
                Timber.e(new Throwable("onAdFailedToLoad " + type + ": " + loadAdError.getMessage()));
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                InterstitialAdManager.this.interstitialAds.put(type, ad);
                InterstitialAdManager.this.loadingFlags.put(type, Boolean.FALSE);
                Timber.d("onAdLoaded " + type + ": " + ad);
            }
        };
        // Every type loads from the same interstitial unit id; the type only selects the slot.
        String adUnitId = this.context.getString(R.string.admob_interstitial_unit_id);
        InterstitialAd.load(this.context, adUnitId, new AdRequest.Builder().build(), interstitialAdLoadCallback);
    }

    /**
     * Reports false at once when no ad is ready, a load is running, ads are off, or a per-type
     * gate blocks the show. Otherwise it reports true after dismissal, or false if the show fails.
     * The early paths invoke callback without a null check.
     */
    public final void showAd(final AdType type, final Activity activity, final Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        boolean isDownloadVideo = type == AdType.DOWNLOAD_VIDEO;
        // This is logged before any other gate, so it counts DOWNLOAD_VIDEO requests that found no
        // ad even when ads are off for the user.
        if (isDownloadVideo && this.interstitialAds.get(type) == null) {
            AnalyticsLogger.logEvent("ads_download_video_not_available");
        }
        if (this.interstitialAds.get(type) == null || Boolean.TRUE.equals(this.loadingFlags.get(type))) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        if (this.dataStore.isProUser() || RemoteConfig.isAdsEnabledForVersion()) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        // The player-exit ad is shown at most once per configured number of seconds.
        if (type == AdType.EXIT_PLAYER) {
            Long lastShown = this.lastShownTimes.get(AdType.EXIT_PLAYER);
            boolean frequencyPassed = true;
            if (lastShown != null) {
                // Elapsed time is cut to whole seconds and must exceed the limit. With a limit of
                // 120, a show 120999 ms ago gives 120, which is not greater, so the ad is skipped;
                // 121000 ms gives 121 and passes.
                if (((System.currentTimeMillis() - lastShown.longValue()) / 1000) <= FirebaseRemoteConfig.getInstance().getLong("time_frequency_open_ads_when_close_video")) {
                    frequencyPassed = false;
                }
            }
            if (!frequencyPassed) {
                callback.invoke(Boolean.FALSE);
                return;
            }
        }
        if (type == AdType.EXIT_APP) {
            // The exit ad shows only when the remote value show_ad_when_exit equals exactly 1; any
            // other value declines.
            if (FirebaseRemoteConfig.getInstance().getLong("show_ad_when_exit") != 1L) {
                callback.invoke(Boolean.FALSE);
                return;
            }
        }
        // A new callback is built for each show, so it captures this call's type, activity and
        // result callback.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The callback is detached from the ad before its slot is emptied.
                InterstitialAd interstitialAd = InterstitialAdManager.this.interstitialAds.get(type);
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(null);
                }
                InterstitialAdManager.this.interstitialAds.put(type, null);
                // EXIT_APP is not reloaded after dismissal; its slot stays empty until
                // loadAd(EXIT_APP) is called again.
                if (type != AdType.EXIT_APP) {
                    InterstitialAdManager.this.loadAd(type);
                }
                // The time is recorded at dismissal, so the EXIT_PLAYER interval counts from when
                // the user closed the ad.
                InterstitialAdManager.this.lastShownTimes.put(type, Long.valueOf(System.currentTimeMillis()));
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // As on dismissal, the slot is cleared and another ad is loaded for the type.
                InterstitialAd interstitialAd = InterstitialAdManager.this.interstitialAds.get(type);
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(null);
                }
                InterstitialAdManager.this.interstitialAds.put(type, null);
                // Unlike dismissal, this reload runs for EXIT_APP too.
                InterstitialAdManager.this.loadAd(type);
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
                Timber.e(new Throwable("onAdFailedToShowFullScreenContent " + type + ": " + adError.getMessage()));
                if (type == AdType.DOWNLOAD_VIDEO) {
                    AnalyticsLogger.logEvent("failed_to_show_ads_download_video");
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Ordinals follow AdType's declaration order: 0 EXIT_APP, 1 EXIT_PLAYER, 2
                // DOWNLOAD_VIDEO, 3 GIFT_BOX. Reordering the enum changes which event is logged.
                int ordinal = type.ordinal();
                if (ordinal == 0) {
                    AnalyticsLogger.logEvent("show_ads_exit_apps");
                } else if (ordinal == 1) {
                    AnalyticsLogger.logEvent("show_ads_after_play_video");
                } else if (ordinal == 2) {
                    AnalyticsLogger.logEvent("show_ads_download_video");
                } else if (ordinal == 3) {
                    AnalyticsLogger.logEvent("show_ads_open_gift_box");
                }
                VerifyAdWorkedTracker tracker = InterstitialAdManager.this.verifyAdWorkedTracker;
                // Logged only for the first successful show seen by this tracker instance.
                if (!tracker.interstitialTrue) {
                    AnalyticsLogger.logEvent("show_ads_inter_true");
                    tracker.interstitialTrue = true;
                }
                if (type == AdType.DOWNLOAD_VIDEO) {
                    DownloadToastTracker downloadToastTracker = InterstitialAdManager.this.downloadToastTracker;
                    Intrinsics.checkNotNullParameter(activity, "context");
                    // The toast appears at most once per DownloadToastTracker instance.
                    if (!downloadToastTracker.toastShown) {
                        Toast.makeText(activity, activity.getString(R.string.download_video_after_watch_ads_toast), Toast.LENGTH_LONG).show();
                        downloadToastTracker.toastShown = true;
                    }
                }
            }
        };
        // The callback is attached before show(), so it receives the show, failure and dismissal
        // events for this ad.
        InterstitialAd interstitialAd = this.interstitialAds.get(type);
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
        }
        InterstitialAd adToShow = this.interstitialAds.get(type);
        if (adToShow != null) {
            adToShow.show(activity);
        }
    }

    /**
     * Shortcut for the download flow; a FragmentActivity is an Activity, so it is passed through
     * unchanged.
     */
    public final void showDownloadVideoAd(FragmentActivity activity, Function1<? super Boolean, Unit> callback) {
        showAd(AdType.DOWNLOAD_VIDEO, activity, callback);
    }

    /**
     * The ordinal checks in onAdShowedFullScreenContent rely on this declaration order.
     */
    public enum AdType {
        EXIT_APP,
        EXIT_PLAYER,
        DOWNLOAD_VIDEO,
        GIFT_BOX
    }
}
