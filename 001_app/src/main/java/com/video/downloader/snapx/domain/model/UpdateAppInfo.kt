/*
 * Gson-mapped update prompt data made of nullable version, title, message and update link strings,
 * plus a non-null integer status.
 */
package com.video.downloader.snapx.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateAppInfo(
    @SerializedName("max_version_show")
    val maxVersionShow: String?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("url_update")
    val updateUrl: String?,
)
