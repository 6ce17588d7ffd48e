package me

/**
 * A download event with the number of files finished so far; isFinished marks the event of the
 * last file.
 */
data class TaskUpdate(
    val event: DownloadEvent,
    val finishedCount: Int,
    val isFinished: Boolean = false,
)
