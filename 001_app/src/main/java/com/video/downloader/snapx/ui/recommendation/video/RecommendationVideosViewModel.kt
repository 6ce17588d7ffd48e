/*
 * Fetches recommended videos for the device's country once at creation and publishes them in a
 * state flow that stays an empty list until the fetch returns.
 */
package com.video.downloader.snapx.ui.recommendation.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.video.downloader.snapx.domain.model.RecommendationVideo
import usecase.VideoRecommendationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale

class RecommendationVideosViewModel(
    private val repository: VideoRecommendationUseCase
) : ViewModel() {

    val videosState = MutableStateFlow<List<RecommendationVideo>>(listOf())

    init {
        viewModelScope.launch {
            // Read from the default locale at that moment only, so a later locale change does not
            // trigger another fetch.
            val country: String = Locale.getDefault().country
            videosState.update {
                repository.fetchVideos(deviceCountryCode = country)
            }
        }
    }
}
