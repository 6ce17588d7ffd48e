/*
 * Tracks ad view counts per cycle and per day; Gson reads and writes each field under a snake_case
 * key, and every field defaults to zero or null.
 */
package com.video.downloader.snapx.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ViewAdsAccumulateCounter(
	@SerializedName("start_cycle_time")
	val startCycleTimeMillis: Long = 0,
	@SerializedName("view_count_in_cycle")
	val viewCountInCycle: Int = 0,
	@SerializedName("view_count_in_day")
	val viewCountInDay: Int = 0,
	@SerializedName("day")
	val date: String? = null,
)
