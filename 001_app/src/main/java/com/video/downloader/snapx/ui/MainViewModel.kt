/*
 * Runs two independent startup jobs when the view model is created: one registers the install
 * referrer, the other fetches update info and hands it to the UI once through a shared event flow.
 */
package com.video.downloader.snapx.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.datastore.SnaptikDataStore as AppDataStore
import app.mission.ReferrerInstallRegister

import com.video.downloader.snapx.domain.model.UpdateAppInfo

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import usecase.GetUpdateAppInfoUseCase

class MainViewModel(
    val updateInfoUseCase: GetUpdateAppInfoUseCase,
    val dataStore: AppDataStore,
    val referrerInstallRegister: ReferrerInstallRegister,
) : ViewModel() {

    /**
     * There is no replay: the update is sent once the UI collects, and only to it.
     */
    val updateEvents = MutableSharedFlow<UpdateAppInfo>()

    init {
        viewModelScope.launch {
           referrerInstallRegister.register()
        }
        // Fetches the update info first, then suspends until the UI collects, because emitting to
        // a SharedFlow with no collectors and no replay would lose the value.
        viewModelScope.launch {
            val updateAppInfo = updateInfoUseCase(Unit)
            updateEvents.subscriptionCount.first { it > 0 }
            updateEvents.emit(updateAppInfo)
        }
    }
}
