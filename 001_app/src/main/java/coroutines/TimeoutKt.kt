/*
 * Runs a block under a time limit and returns null instead of throwing when this call's own
 * timeout fires. withTimeoutOrNull wraps the caller's continuation in a TimeoutCoroutine and
 * passes it to runUndispatchedWithTimeout. That function registers the timeout with the context's
 * Delay, or with DefaultDelay, and releases it when the coroutine completes. It then starts the
 * block on the current thread. An immediate result is unwrapped; a suspension is returned as
 * COROUTINE_SUSPENDED.
 */
package coroutines

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun <U, T : U> runUndispatchedWithTimeout(
  coroutine: TimeoutCoroutine<U, T>, block: suspend CoroutineScope.() -> T): Any? {
  // If the context's interceptor is not a Delay, the timeout is scheduled on DefaultDelay.
  val delayInterceptor = coroutine.uCont.context[ContinuationInterceptor] as? Delay ?: DefaultDelay
  //在Delay中注册超时取消事件，协程完成时释放
  coroutine.invokeOnCompletion(DisposeOnCompletion(delayInterceptor.invokeOnTimeout(coroutine.time,
    coroutine, coroutine.context)))
  val result = try {
    // The block runs on the current thread until it first suspends, with no dispatch.
    block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
  }catch (e: Throwable) {
    // A thrown exception becomes a completion state, so it passes through makeCompletingOnce in
    // the same way as a result.
    CompletedExceptionally(e, handled = false)
  }
  if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
  val state = coroutine.makeCompletingOnce(result)
  // While children are still running there is no final value yet, so the caller is suspended.
  if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
  if (state is CompletedExceptionally) {
    val cause = state.cause
    //只有自身超时引发的取消不向外抛出
    if (cause !is TimeoutCancellationException || cause.coroutine !== coroutine) throw cause
    // When the cancellation is this call's own timeout, a block that failed by itself still
    // rethrows its cause; otherwise the block's raw result is returned.
    if (result is CompletedExceptionally) throw result.cause
    return result
  }
  return state.unboxState()
}
suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
  // A zero or negative limit returns null without running the block.
  if (timeMillis <= 0L) return null
  var coroutine: TimeoutCoroutine<T?, T?>? = null
  try {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
      val timeoutCoroutine = TimeoutCoroutine<T?, T?>(timeMillis, uCont)
      // The reference is kept so the catch can tell this call's timeout apart from a nested one.
      coroutine = timeoutCoroutine
      runUndispatchedWithTimeout(timeoutCoroutine, block = block)
    }
  } catch (e: TimeoutCancellationException) {
    // A TimeoutCancellationException from an inner withTimeoutOrNull has a different coroutine, so
    // it is rethrown rather than turned into null.
    if (e.coroutine === coroutine) return null
    throw e
  }
}
