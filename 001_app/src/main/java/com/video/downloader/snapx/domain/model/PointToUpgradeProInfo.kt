/*
 * Configuration record that Gson fills from JSON through the SerializedName keys. It also offers a
 * shared all-zero default instance and a status check.
 */
package com.video.downloader.snapx.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PointToUpgradeProInfo(
    @SerializedName("status")
    val status: Int,

    @SerializedName("max_point")
    val maxPoint: Long,

    @SerializedName("number_view_ads_consecutive")
    val numberViewAdsConsecutive: Int,

    @SerializedName("wait_time_view_ads")
    val waitTimeViewAdsMinute: Long,

    @SerializedName("max_number_view_ads_to_day")
    val maxNumberViewAdsToDay: Int
) {
    companion object {
        /**
         * JvmField exposes default_ to Java as a plain static field. Its status of 0 makes
         * isFeatureEnabled return false.
         */
        @JvmField
        val default_ =
            PointToUpgradeProInfo(
                status = 0,
                maxPoint = 0L,
                numberViewAdsConsecutive = 0,
                waitTimeViewAdsMinute = 0L,
                maxNumberViewAdsToDay = 0
            )
    }

    /**
     * Only a status of exactly 1 counts as enabled, so 0, 2 or any other value returns false.
     */
    fun isFeatureEnabled(): Boolean {
        return status == 1
    }
}
