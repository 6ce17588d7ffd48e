package com.video.downloader.snapx.ui

/**
 * MainActivity's pages, in pager order: the ordinal is the page position and the bottom bar's menu
 * lists its items in the same order.
 */
enum class PagerTab {
    HOME,
    DASHBOARD,
}
