package com.video.downloader.snapx.ui.download

import app.download.coroutines.DownloadedMediasUiState as UiState
import com.video.downloader.snapx.domain.model.Media

// The state with named arguments for Kotlin callers; the Java constructor takes them by position only.
fun DownloadedMediasUiState(medias: List<Media>?, isLoading: Boolean): UiState = UiState(medias, isLoading)
