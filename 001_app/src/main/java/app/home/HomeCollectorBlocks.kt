package app.home

import com.video.downloader.snapx.ui.home.HomeFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The home collectors in the form HomeFragment launches them, X(fragment, completion): each gives
// the block that launchAndRepeatOnLifecycleStarted runs. That launch supplies the coroutine, so
// the completion passed here is always null.

fun HomeUiStateCollector(fragment: HomeFragment, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { HomeUiStateCollector(fragment).collect() }

fun AdPreloadCollector(fragment: HomeFragment, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { AdPreloadCollector(fragment).collect() }

fun NativeAdsCollector(fragment: HomeFragment, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { NativeAdsCollector(fragment) }

fun CopiedUrlCollector(fragment: HomeFragment, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { CopiedUrlCollector(fragment) }

fun ClaimPointsCollector(fragment: HomeFragment, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { ClaimPointsCollector(fragment) }
