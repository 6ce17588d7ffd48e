/*
 * A ViewModel that holds the splash screen's ad, config, migration and tracking dependencies, plus
 * two state flows for the UI. startSplash runs the splash sequence in viewModelScope.
 * checkReferrer first fetches the client's referral record on the repository's io context. It then
 * maps the referral count to a VIP tier and asks the service for that tier when the server reports
 * a different one. Last, it measures how many days have passed since the start date and writes the
 * resulting premium flag to the data store.
 */
package com.video.downloader.snapx.ui.splash

import app.datastore.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.splash.SplashInitCoroutine
import app.data.ReferrerRepository as Repository
import app.datastore.SetInAMissionPlanAction
import app.datastore.SnaptikDataStore
import app.home.DownloadToastTracker
import app.migration.MigrateFromFlutterDbToRoomDb
import app.ads.AppAdsHolder
import app.ads.InterstitialAdManager
import app.ads.RewardedAdManager
import app.remote.RemoteConfig
import com.video.downloader.snapx.ads.HomeAppNativeAdsController
import com.video.downloader.snapx.ads.OpenAppAdsController
import app.analytics.VerifyAdWorkedTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SplashScreenViewModel(
    private val repository: Repository,
    val openAppAdsController: OpenAppAdsController,
    private val dataStore: SnaptikDataStore,
    val remoteConfig: RemoteConfig,
    val flutterDbMigration: MigrateFromFlutterDbToRoomDb,
    val rewardedAdsController: RewardedAdManager,
    val interstitialAdsController: InterstitialAdManager,
    val homeAppNativeAdsController: HomeAppNativeAdsController,
    val verifyAdWorkedTracker: VerifyAdWorkedTracker,
    val adsInitializer: AppAdsHolder,
    val downloadToastTracker: DownloadToastTracker,
    ) : ViewModel() {
    /**
     * Starts as true, while showAdsState starts as false; no code in this class changes either
     * value.
     */
    internal val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    internal val showAdsState = MutableStateFlow(false)

    // Starts the splash sequence (SplashInitCoroutine), the only code that sets showAdsState.
    fun startSplash(referrer: String?) {
        // A null referrer is passed on as an empty string; the job is cancelled when
        // viewModelScope ends with the ViewModel.
        viewModelScope.launch { SplashInitCoroutine(this@SplashScreenViewModel, referrer.orEmpty()).invoke() }
    }

    companion object {
        /**
         * Static so Java can call it; it takes the model because the companion can reach the
         * private repository and dataStore of any instance.
         */
        @JvmStatic
        suspend fun checkReferrer(
            model: SplashScreenViewModel,
            clientId: String,
        ) {
            // If the fetch throws anything, the error is logged and the method returns without
            // requesting a tier or writing the premium flag.
            val response = try {
                withContext(model.repository.settings.io) {
                    model.repository.service.fetchReferrer(clientId)
                }
            } catch (e: Throwable) {
                Timber.e(e)
                return
            }
            val numberReferrer = response.numberReferrer
            // The VIP tier earned by the number of referrals
            val requiredVip = when {
                // A count of zero or below yields null, and the `?: return` exits with nothing
                // stored.
                numberReferrer <= 0 -> null
                numberReferrer in 1..2 -> "week"
                numberReferrer in 3..4 -> "month"
                else -> "lifetime"
            } ?: return
            // Example: 3 referrals give "month", and a server value of "Month" matches, so no call
            // is made; a null vip is compared as "" and always differs. runCatching drops any
            // failure, and its result does not affect the premium decision below.
            if (!requiredVip.equals(response.vip ?: "", ignoreCase = true)) {
                runCatching {
                    withContext(model.repository.settings.io) {
                        model.repository.service.fetchVip(clientId = clientId, tier = requiredVip)
                    }
                }
            }
            // A missing or empty start date ends the method before the premium flag is written.
            val dateStartStr = response.dateStart?.takeIf { it.isNotEmpty() } ?: return

            // Integer division counts whole days, so 10 days and 23 hours gives 10. The date is
            // parsed in the device's default time zone. A parse failure, including a null date
            // hitting `!!`, gives 0, and 0 falls inside every period.
            val daysSinceStart = try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val startDate = sdf.parse(dateStartStr)
                val diffMs = Date().time - startDate!!.time
                diffMs / (1000L * 60 * 60 * 24)
            } catch (e: Exception) {
                Timber.e(e)
                0L
            }
            // Premium stays on while the earned tier's period has not run out
            val shouldEnablePremium = when {
                // Example: 2 referrals after 8 days gives false, 4 referrals after 30 days gives
                // true, and 6 referrals gives true at any age.
                numberReferrer in 1..2 && daysSinceStart <= 7L -> true
                numberReferrer in 3..4 && daysSinceStart <= 30L -> true
                numberReferrer >= 5 -> true
                else -> false
            }
            // The flag is passed on whether it is true or false.
            model.dataStore.getDataStore().edit(SetInAMissionPlanAction(shouldEnablePremium, null))
        }
    }
}
