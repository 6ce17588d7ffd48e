/*
 * One playlist variant of a Twitter video, pairing a resolution label with the URL read from
 * playlist_url.
 */
package com.video.downloader.snapx.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TwitterPlayItemResponse(
    @SerializedName("resolution")
    val resolution: String?,
    @SerializedName("playlist_url")
    val playlistUrl: String?,
)
