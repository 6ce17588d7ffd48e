/*
 * Holds the downloaded-media list as a state flow. On creation it switches to loading while
 * keeping the current items, waits half a second, then mirrors each emission of the
 * downloaded-media flow with loading cleared.
 */
package com.video.downloader.snapx.ui.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.remote.RemoteConfig
import app.download.coroutines.DownloadedMediasUiState
import usecase.GetDownloadedMediasUseCase
import usecase.DeleteAllMediasUseCase
import usecase.DeleteMediaUseCase

class DownloadedVideosViewModel(
    private val getDownloadedMediasUseCase: GetDownloadedMediasUseCase,
    val deleteMediaUseCase: DeleteMediaUseCase,
    val deleteAllMediasUseCase: DeleteAllMediasUseCase,
    private val remoteConfigDataSource: RemoteConfig,
) : ViewModel() {

    val uiState = MutableStateFlow(DownloadedMediasUiState())

    init {
        viewModelScope.launch {
            // Show loading while keeping the current medias
            uiState.update { old ->
                DownloadedMediasUiState(old.medias, true)
            }

            // Loading stays true for at least this half second, until the first list arrives after
            // it.
            delay(500)
            getDownloadedMediasUseCase(Unit)
                .collectLatest { medias ->
                    uiState.update {
                        // Each emission replaces the whole list. Nothing sets loading back to true
                        // after the first list.
                        DownloadedMediasUiState(medias, false)
                    }
                }
        }
    }
}
