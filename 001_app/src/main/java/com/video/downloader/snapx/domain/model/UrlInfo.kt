/*
 * Pairs the original URL and a second URL with their media source.
 */
package com.video.downloader.snapx.domain.model

import androidx.annotation.Keep

@Keep
data class UrlInfo(
    val originalUrl: String,
    val url: String,
    val mediaSource: MediaSource
)
