package app.home

import com.video.downloader.snapx.ui.home.HomeFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The blocks HomeFragment hands to launchAndRepeatOnLifecycleStarted, one per collector. That
// launch supplies the coroutine, so completion is unused and HomeFragment passes null.

fun HomeUiStateCollector(fragment: HomeFragment, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { HomeUiStateCollector(fragment).collect() }

fun AdPreloadCollector(fragment: HomeFragment, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { AdPreloadCollector(fragment).collect() }

fun NativeAdsCollector(fragment: HomeFragment, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { collectNativeAds(fragment) }

fun CopiedUrlCollector(fragment: HomeFragment, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { collectCopiedUrl(fragment) }

fun ClaimPointsCollector(fragment: HomeFragment, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { collectClaimPoints(fragment) }
