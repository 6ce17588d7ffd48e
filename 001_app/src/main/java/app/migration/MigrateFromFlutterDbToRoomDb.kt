package app.migration

import android.content.Context
import android.net.Uri
import app.common.ThreadScheduler
import com.google.gson.JsonObject
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.domain.model.MediaItem
import com.video.downloader.snapx.domain.model.MediaSource
import com.video.downloader.snapx.domain.model.VideoQualityItem
import dao.VideoDao
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Moves the downloads list of the former Flutter app (a line-per-record store in its app_flutter
 * folder) into Room, once: FlutterDbMigrationJob deletes the file when done. Records use the same
 * keys as the app's API and Room columns: des, name, thumbnail, duration, music, media_items
 * [{url, type}] and quality_items [{name, url, rendered}]; Twitter keeps its API "data" object.
 */
class MigrateFromFlutterDbToRoomDb(
    private val context: Context,
    private val scheduler: ThreadScheduler,
    val videoDao: VideoDao,
) {
    /** The old store's path, or null when there is nothing to migrate. */
    val sourcePath: String?
        get() = File(context.getDir("flutter", Context.MODE_PRIVATE), FLUTTER_DB_NAME)
            .takeIf { it.isFile }?.absolutePath

    suspend fun prepare() {
        withContext(scheduler.io) { FlutterDbMigrationJob(this@MigrateFromFlutterDbToRoomDb).invoke() }
    }

    fun getStringOrNull(json: JsonObject, key: String): String? =
        json.get(key)?.takeIf { it.isJsonPrimitive }?.asString

    /** The Flutter app saved some paths as file:// URIs; Room keeps plain file paths. */
    fun resolveGalleryPath(path: String): String =
        if (path.startsWith("file://")) Uri.parse(path).path ?: path else path

    fun buildInstagram(json: JsonObject, url: String, paths: List<String>?, index: Int): Media? =
        build(json, url, MediaSource.INSTAGRAM, paths, index)

    fun buildFacebook(json: JsonObject, url: String, paths: List<String>?, index: Int): Media? =
        build(json, url, MediaSource.FACEBOOK, paths, index)

    fun buildTwitter(json: JsonObject, url: String, paths: List<String>?, index: Int): Media? {
        val data = json.getAsJsonObject("data") ?: return null
        val qualities = data.getAsJsonArray("playlists")?.map {
            val item = it.asJsonObject
            VideoQualityItem(getStringOrNull(item, "resolution"), getStringOrNull(item, "playlist_url"), false)
        }
        return Media(
            url, getStringOrNull(data, "description"), getStringOrNull(data, "author_name"),
            getStringOrNull(data, "cover_url"), null, MediaSource.TWITTER, null, paths, null, qualities, null,
            System.currentTimeMillis() + index,
        )
    }

    private fun build(json: JsonObject, url: String, source: MediaSource, paths: List<String>?, index: Int): Media {
        val items = json.getAsJsonArray("media_items")?.map {
            val item = it.asJsonObject
            MediaItem(getStringOrNull(item, "url"), getStringOrNull(item, "type"))
        }
        val qualities = json.getAsJsonArray("quality_items")?.map {
            val item = it.asJsonObject
            VideoQualityItem(getStringOrNull(item, "name"), getStringOrNull(item, "url"), item.get("rendered")?.asBoolean ?: false)
        }
        return Media(
            url, getStringOrNull(json, "des"), getStringOrNull(json, "name"), getStringOrNull(json, "thumbnail"),
            getStringOrNull(json, "duration"), source, null, paths, items, qualities, getStringOrNull(json, "music"),
            System.currentTimeMillis() + index,
        )
    }

    private companion object {
        // The Flutter app's store file; its name is not kept anywhere else in the app.
        const val FLUTTER_DB_NAME = "snaptik.db"
    }
}
