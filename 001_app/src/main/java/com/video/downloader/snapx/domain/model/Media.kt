/*
 * Immutable media record holding metadata, source and download targets. Only url and mediaSource
 * are non-null, and createdAt defaults to null when omitted.
 */
package com.video.downloader.snapx.domain.model

import androidx.annotation.Keep

@Keep
data class Media(
    val url: String,
    val title: String?,
    val authorName: String?,
    val thumbnailUrl: String?,
    val duration: String?,
    val mediaSource: MediaSource,
    val downloadUrl: String?,
    val mediaPaths: List<String>?,
    val mediaItems: List<MediaItem>?,
    val videoQualityItems: List<VideoQualityItem>?,
    val music: String?,
    val createdAt: Long? = null
)
