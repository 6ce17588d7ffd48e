/*
 * Describes one video quality option: a nullable name and link, plus a rendered flag.
 */
package com.video.downloader.snapx.domain.model

import androidx.annotation.Keep

@Keep
data class VideoQualityItem(
    val name: String?,
    val url: String?,
    val rendered: Boolean
)
