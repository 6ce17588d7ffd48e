package ne

import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import me.DownloadEvent
import me.TaskUpdate

/**
 * Downloads the files of a media one after another straight into the gallery folders.
 */
class DownloadVideosUseCase(private val localStore: LocalStore) {

    // Each url with whether it is a video (otherwise an image).
    data class Params(val urls: List<Pair<String, Boolean>>)

    /**
     * finishedCount counts the files finished so far; the Completed event of the last file is marked
     * finished. A failed or cancelled file ends the flow.
     */
    operator fun invoke(params: Params): Flow<TaskUpdate> = flow {
        params.urls.forEachIndexed { index, (url, isVideo) ->
            val dir = localStore.mediaDir(isVideo)
            val fileName = "${System.currentTimeMillis()}_$index." + if (isVideo) "mp4" else "jpg"
            var stop = false
            downloadFile(url, dir.path, fileName).collect { event ->
                if (event is DownloadEvent.Completed) localStore.scan(event.path)
                val done = if (event is DownloadEvent.Completed) index + 1 else index
                emit(TaskUpdate(event, done, event is DownloadEvent.Completed && index == params.urls.lastIndex))
                stop = event is DownloadEvent.Failed || event is DownloadEvent.Cancelled
            }
            if (stop) return@flow
        }
    }
}

/**
 * One PRDownloader download as events. The flow ends when the file is done, has failed or was
 * cancelled; pauses keep it open until the download is resumed.
 */
internal fun downloadFile(url: String, dirPath: String, fileName: String): Flow<DownloadEvent> = callbackFlow {
    val request = PRDownloader.download(url, dirPath, fileName).build()
    val id = { request.downloadId.toLong() }
    request.setOnStartOrResumeListener { trySend(DownloadEvent.Resumed(id())) }
        .setOnPauseListener { trySend(DownloadEvent.Paused(id())) }
        .setOnCancelListener {
            trySend(DownloadEvent.Cancelled(id()))
            close()
        }
        .setOnProgressListener { trySend(DownloadEvent.Progress(id(), it.currentBytes, it.totalBytes)) }
        .start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                trySend(DownloadEvent.Completed(id(), File(dirPath, fileName).path))
                close()
            }

            override fun onError(error: Error) {
                trySend(DownloadEvent.Failed(id(), error))
                close()
            }
        })
    awaitClose()
}
