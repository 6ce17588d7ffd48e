/*
 * Keeps a lazily created queue of unconfined tasks and a packed use count that decides when
 * shutdown runs. Tasks added by dispatchUnconfined run one at a time through processNextTask.
 * Increment and decrement calls must be paired. When the count drops to zero, shutdown runs, but
 * only if a non-unconfined use was ever counted.
 */
package coroutines

import kotlinx.coroutines.internal.ArrayQueue

abstract class EventLoop : CoroutineDispatcher()
{
  /** 非直接分发的任务队列 */
  private var queue: ArrayQueue<DispatchedTask<*>>? = null

  fun dispatchUnconfined(task: DispatchedTask<*>) {
    queue.run {
      // The queue is created on the first dispatch and reused after that.
      if (this == null) ArrayQueue<DispatchedTask<*>>().also { queue = it } else this
    }.addLast(task)
  }

  fun processNextTask(): Boolean {
    val task = queue?.removeFirstOrNull() ?: return false
    task.run()
    return true
  }

  /**
   * A result of 0 means a task just ran and polling can continue; Long.MAX_VALUE means the queue
   * was empty.
   */
  open fun getNextTime(): Long =
    if (!processNextTask()) Long.MAX_VALUE else 0L

  /* 高32位计数非直接分发的使用，低位计数其余使用 */
  private var useCount = 0L
  private var shutdownRequested = false

  /**
   * Example: one unconfined use plus two others gives 2^32+2, which is true; two other uses alone
   * give 2, which is false.
   */
  val isUnconfinedLoopActive: Boolean get() = useCount >= 1L shl 32

  fun incrementUseCount(unconfinedOnly: Boolean) {
    useCount += if (unconfinedOnly) 1L shl 32 else 1L
    // Only a non-unconfined increment arms shutdown, and nothing clears the flag afterwards.
    if (!unconfinedOnly) shutdownRequested = true
  }
  fun decrementUseCount(unconfinedOnly: Boolean) {
    useCount -= if (unconfinedOnly) 1L shl 32 else 1L
    // Any count still above zero keeps the loop alive.
    if (useCount > 0) return
    if (shutdownRequested) shutdown()
  }
  open fun shutdown() { }

  companion object {
    const val INITIAL_STATE = 0
  }
}
