/*
 * Pairs a nullable url with a nullable type string.
 */
package com.video.downloader.snapx.domain.model

import androidx.annotation.Keep

@Keep
data class MediaItem(
    val url: String?,
    val type: String?
)
