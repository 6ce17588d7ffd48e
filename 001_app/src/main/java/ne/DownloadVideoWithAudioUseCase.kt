package ne

import android.content.Context
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import me.DownloadEvent
import me.TaskUpdate

/**
 * Downloads a video and its separate audio track into the cache and merges them with FFmpeg into
 * one temporary file. The last event (finished) carries the merged file's path; while merging, the
 * events carry the FFmpeg session id.
 */
class DownloadVideoWithAudioUseCase(private val context: Context) {

    // An empty audioUrl downloads the video alone.
    data class Params(val videoUrl: String, val audioUrl: String)

    operator fun invoke(params: Params): Flow<TaskUpdate> = flow {
        val dir = File(context.cacheDir, "merge").apply { mkdirs() }
        val stamp = System.currentTimeMillis()
        val parts = mutableListOf<String>()
        for ((url, name) in listOf(params.videoUrl to "${stamp}_video.mp4", params.audioUrl to "${stamp}_audio.m4a")) {
            if (url.isEmpty() && parts.isNotEmpty()) continue
            var ended: DownloadEvent? = null
            downloadFile(url, dir.path, name).collect { event ->
                if (event is DownloadEvent.Completed) parts.add(event.path) else emit(TaskUpdate(event, 0))
                ended = event
            }
            if (ended !is DownloadEvent.Completed) return@flow
        }
        if (parts.size == 1) {
            emit(TaskUpdate(DownloadEvent.Completed(0, parts[0]), 1, true))
            return@flow
        }
        val output = File(dir, "${stamp}.mp4").path
        merge(parts[0], parts[1], output).collect { event ->
            if (event !is DownloadEvent.Resumed) parts.forEach { File(it).delete() }
            emit(TaskUpdate(event, if (event is DownloadEvent.Completed) 1 else 0, event is DownloadEvent.Completed))
        }
    }

    // Copies the video stream and the audio stream into output without re-encoding.
    private fun merge(video: String, audio: String, output: String): Flow<DownloadEvent> = callbackFlow {
        val session = FFmpegKit.executeWithArgumentsAsync(
            arrayOf("-y", "-i", video, "-i", audio, "-map", "0:v:0", "-map", "1:a:0", "-c", "copy", output)
        ) { done ->
            val id = done.sessionId
            trySend(
                when {
                    ReturnCode.isSuccess(done.returnCode) -> DownloadEvent.Completed(id, output)
                    ReturnCode.isCancel(done.returnCode) -> DownloadEvent.Cancelled(id)
                    else -> DownloadEvent.Failed(id, null)
                }
            )
            close()
        }
        trySend(DownloadEvent.Resumed(session.sessionId))
        awaitClose()
    }
}
