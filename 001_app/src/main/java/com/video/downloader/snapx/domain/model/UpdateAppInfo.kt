package com.video.downloader.snapx.domain.model

import androidx.annotation.Keep
import jd.b_2

/**
 * Only status is non-null; every other field may be absent.
 */
@Keep
data class UpdateAppInfo(
    @b_2("max_version_show")
    val maxVersionShow: String?,
    @b_2("status")
    val status: Int,
    @b_2("title")
    val title: String?,
    @b_2("message")
    val message: String?,
    @b_2("url_update")
    val updateUrl: String?,
)
