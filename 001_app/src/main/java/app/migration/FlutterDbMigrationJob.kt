/*
 * Migrates a line-based export into Room. It skips the first line and parses each remaining line
 * as JSON, building a Media from the object under "value". TikTok records are built here, and
 * Instagram, Facebook and Twitter records are built through the migrator. All records are inserted
 * in one insertAll call, and only after that are the reader closed and the source file deleted.
 * Any exception outside the per-line handling is logged and stops the run, which leaves the file
 * in place.
 */
package app.migration

import app.migration.MigrateFromFlutterDbToRoomDb
import com.google.gson.JsonParser
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.domain.model.MediaSource
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * Reads the media records stored by the former Flutter app, inserts them into the Room database
 * and deletes the old file afterwards.
 */

class FlutterDbMigrationJob(private val migrator: MigrateFromFlutterDbToRoomDb) {
    private lateinit var filePath: String
    private lateinit var reader: InputStreamReader

    suspend operator fun invoke() {
        try {
            // A null sourcePath ends the job with nothing read, inserted or deleted.
            filePath = migrator.sourcePath ?: return
            val inputStream = FileInputStream(File(filePath))
            reader = InputStreamReader(inputStream)
            val lines = reader.readLines().toMutableList()
            // the first line is not a media record
            lines.removeAt(0)
            val mediaList = arrayListOf<Media>()
            // Indexes count from the first record after the header line. TikTok records use the
            // index to offset createdAt, e.g. indexes 0, 1 and 2 give times t, t+1 and t+2, which
            // keeps them distinct and in file order.
            lines.forEachIndexed { index, line ->
                var media: Media? = null
                // A line that fails to parse, or has no "url", is logged and skipped, so one bad
                // record does not stop the others.
                try {
                    val jsonObject =
                        JsonParser.parseString(line).asJsonObject.getAsJsonObject("value")
                    val galleryPath = migrator.getStringOrNull(jsonObject, "gallery_path")

                    // A missing "gallery_paths" key gives an empty list. An empty or null list
                    // then falls back to the single "gallery_path" wrapped in a list, or to null
                    // if that is absent too.
                    var galleryPaths: List<String>? =
                        if (jsonObject.has("gallery_paths"))
                            jsonObject.get("gallery_paths")?.asJsonArray?.map { it.asString }
                        else
                            emptyList()

                    if (galleryPaths.isNullOrEmpty()) {
                        galleryPaths = galleryPath?.let { listOf(it) }
                    }

                    val galleryPathsCorrected =
                        galleryPaths?.map { migrator.resolveGalleryPath(it) }

                    val url = jsonObject.get("url").asString
                    // The source key is checked in a fixed order. A record with none of the four
                    // keys leaves media null and is dropped.
                    if (jsonObject.has("tiktok")) {
                        val jsonObjectTiktok = jsonObject.getAsJsonObject("tiktok")
                        val description = migrator.getStringOrNull(jsonObjectTiktok, "des")
                        val name = migrator.getStringOrNull(jsonObjectTiktok, "name")
                        val downloadUrl = migrator.getStringOrNull(jsonObjectTiktok, "dl")
                        val thumbnail = migrator.getStringOrNull(jsonObjectTiktok, "thumbnail")
                        media = Media(
                            url = url,
                            title = description,
                            authorName = name,
                            thumbnailUrl = thumbnail,
                            duration = null,
                            downloadUrl = downloadUrl,
                            mediaSource = MediaSource.TIKTOK,
                            mediaPaths = galleryPathsCorrected,
                            mediaItems = null,
                            videoQualityItems = null,
                            music = null,
                            createdAt = System.currentTimeMillis() + index,
                        )
                    } else if (jsonObject.has("instagram")) {
                        val jsonObjectInstagram = jsonObject.getAsJsonObject("instagram")
                        media = migrator.buildInstagram(jsonObjectInstagram, url, galleryPathsCorrected, index)
                    } else if (jsonObject.has("facebook")) {
                        val jsonObjectFacebook = jsonObject.getAsJsonObject("facebook")
                        media = migrator.buildFacebook(jsonObjectFacebook, url, galleryPathsCorrected, index)
                    } else if (jsonObject.has("twitter")) {
                        val jsonObjectTwitter = jsonObject.getAsJsonObject("twitter")
                        media = migrator.buildTwitter(jsonObjectTwitter, url, galleryPathsCorrected, index)
                    }
                } catch (e: Exception) {
                    timber.log.Timber.e(e)
                }
                media?.let { mediaList.add(it) }
            }

            // The insert runs once after all lines are parsed. If it throws, the file is not
            // deleted.
            migrator.videoDao.insertAll(*mediaList.toTypedArray())
            reader.close()
            File(filePath).delete()
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }
}
