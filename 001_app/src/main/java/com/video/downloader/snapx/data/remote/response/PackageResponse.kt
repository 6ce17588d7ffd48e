package com.video.downloader.snapx.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One IAP package of the remote-config package list: the Play product id, its title and the
 * prices shown beside it.
 */
@Keep
data class PackageResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("discount_price")
    val discountPrice: String?,
    @SerializedName("original_price")
    val originalPrice: String?,
)
