/*
 * Holds one TikTok media reply as flat JSON fields that Gson fills by each SerializedName key.
 * Every field is a nullable String, counts and times included, so any key may be missing and
 * numbers arrive as text for callers to parse.
 */
package com.video.downloader.snapx.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing this class, since Gson finds these fields by
 * reflection.
 */
@Keep
data class TiktokMediaResponse(
    @SerializedName("status")
    val status: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("aweme_id")
    val awemeId: String?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("video_thumbnail")
    val videoThumbnail: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("auth_id")
    val authId: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("des")
    val des: String?,
    @SerializedName("create_time")
    val createTime: String?,
    @SerializedName("play_count")
    val playCount: String?,
    @SerializedName("video_id")
    val videoId: String?,
    @SerializedName("auth_avatar")
    val authAvatar: String?,
    @SerializedName("video_link")
    val videoLink: String?,
    @SerializedName("music")
    val music: String?,
    @SerializedName("dl")
    val dl: String?,
    @SerializedName("dl_full_hd")
    val dlFullHd: String?,
    @SerializedName("snapxcdn")
    val snapxcdn: String?,
) : MediaResponse()
