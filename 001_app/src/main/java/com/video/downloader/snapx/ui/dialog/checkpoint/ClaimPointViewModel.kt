/*
 * Builds the point-claim dialog's state by merging three sources into one MutableStateFlow:
 * upgrade thresholds parsed from remote config, plus the current points and the reach-max flag
 * from the data store. Each source runs in its own viewModelScope coroutine and writes only its
 * own field through a compareAndSet retry loop. The view model also exposes the ad-view counter as
 * a StateFlow, an NTP-backed clock and a date formatter.
 */
package com.video.downloader.snapx.ui.dialog.checkpoint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.cyvodex.PointUiState
import app.datastore.BooleanValueFlowThird
import app.datastore.CurrentPointsFlow

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lyft.kronos.KronosClock
import com.video.downloader.snapx.domain.model.PointToUpgradeProInfo
import com.video.downloader.snapx.domain.model.ViewAdsAccumulateCounter

import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import logging.Logger

class ClaimPointViewModel(
    val appContainer: AppContainer,
    val kronosClock: KronosClock,
) : ViewModel() {

    @JvmField val state = MutableStateFlow(PointUiState())

    /**
     * Collection starts at once, so readers get the stored counter soon after creation; until the
     * first value arrives, it reads all zeros with a null date.
     */
    @JvmField val counter = appContainer.dataStore.viewAdsAccumulateCounterFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ViewAdsAccumulateCounter()
    )

    init {
        viewModelScope.launch {
            var currentState: PointUiState
            // The copy keeps the other fields. If another coroutine changes state between the read
            // and the write, compareAndSet fails and the whole step runs again, including the
            // parse.
            do {
                currentState = state.value
                val remoteConfig = appContainer.remoteConfig
                val json = FirebaseRemoteConfig.getInstance().getString("check_point_upgrade_pro")
                var pointToUpgradeProInfo: PointToUpgradeProInfo = try {
                    remoteConfig.gson.fromJson(
                        json,
                        PointToUpgradeProInfo::class.java
                    )
                } catch (ex: Exception) {
                    // Any parse failure is logged, and the built-in default thresholds are used
                    // instead.
                    Logger.error(ex)
                    PointToUpgradeProInfo.default_
                }
            } while (
                !state.compareAndSet(
                    expect = currentState,
                    update = currentState.copy(pointToUpgradeProInfo = pointToUpgradeProInfo)
                )
            )
        }

        viewModelScope.launch {
            val data = appContainer.dataStore.dataStore.data
            // Each emitted point total goes into state through the same retry loop, leaving the
            // other fields as they are.
            CurrentPointsFlow(data).collectLatest {
                var currentState: PointUiState
                do {
                    currentState = state.value
                } while (
                    !state.compareAndSet(
                        expect = currentState,
                        update = currentState.copy(currentPoint = it)
                    )
                )
            }
        }

        viewModelScope.launch {
            val data = appContainer.dataStore.dataStore.data
            BooleanValueFlowThird(data).collectLatest {
                var currentState: PointUiState
                do {
                    currentState = state.value
                } while (
                    !state.compareAndSet(
                        expect = currentState,
                        update = currentState.copy(isReachMaxPoint = it)
                    )
                )
            }
        }
    }

    /**
     * Prefers NTP-synced time from Kronos and falls back to the device clock when that returns
     * null or throws, so before sync the result follows the device clock.
     */
    fun resolveNowMillis(): Long = try {
        kronosClock.getCurrentNtpTimeMs() ?: System.currentTimeMillis()
    } catch (ex: Exception) {
        Logger.error(ex)
        System.currentTimeMillis()
    }

    companion object {
        @JvmStatic
        fun formatDate(timeInMillis: Long): String {
            // A new formatter is made on each call, so no SimpleDateFormat is shared. The Long is
            // read as epoch millis in the default time zone; for example, 0 gives 01/01/1970 in
            // UTC. Any failure returns an empty string.
            val dateFormat: Format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            return try {
                dateFormat.format(timeInMillis)
            } catch (ex: Exception) {
                ""
            }
        }
    }
}
