/*
 * Wraps a Twitter reply, putting a status code and message around a data payload, each nullable
 * since any key may be missing.
 */
package com.video.downloader.snapx.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TwitterMediaResponse(
    @SerializedName("status_code")
    val statusCode: Int?,
    @SerializedName("data")
    val data: TwitterMediaDataResponse?,
    @SerializedName("message")
    val message: String?
) : MediaResponse()
