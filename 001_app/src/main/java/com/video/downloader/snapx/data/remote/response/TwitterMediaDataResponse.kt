/*
 * Carries the payload of a Twitter reply: author, description, view count, cover image and the
 * list of playlist variants.
 */
package com.video.downloader.snapx.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each playlists entry is a TwitterPlayItemResponse pairing a resolution with its playlist URL.
 */
@Keep
data class TwitterMediaDataResponse(
    @SerializedName("author_name")
    val authorName: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("view_count")
    val viewCount: Int?,
    @SerializedName("cover_url")
    val coverUrl: String?,
    @SerializedName("playlists")
    val playlists: List<TwitterPlayItemResponse>,
)
