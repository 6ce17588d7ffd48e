package com.video.downloader.snapx.domain.model

import androidx.annotation.Keep
import jd.b_2

/**
 * Every field is nullable, so an entry may lack any of them.
 */
@Keep
data class RecommendationApp(
    @b_2("title")
    val title: String?,
    @b_2("icon")
    val icon: String?,
    @b_2("url")
    val url: String?,
)
