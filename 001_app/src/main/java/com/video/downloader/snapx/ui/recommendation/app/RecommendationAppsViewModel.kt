/*
 * Fetches the recommended apps once, in the view model's coroutine scope when it is created, and
 * publishes them in a state flow that holds an empty list until the fetch returns.
 */
package com.video.downloader.snapx.ui.recommendation.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.video.downloader.snapx.domain.model.RecommendationApp
import usecase.RecommendationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RecommendationAppsViewModel(
    private val repository: RecommendationUseCase
) : ViewModel() {

    val appsState = MutableStateFlow<List<RecommendationApp>>(listOf())

    init {
        viewModelScope.launch {
            appsState.update {
                repository.fetchApps()
            }
        }
    }
}
