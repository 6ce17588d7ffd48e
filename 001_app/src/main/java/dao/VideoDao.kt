package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.video.downloader.snapx.domain.model.Media
import kotlinx.coroutines.flow.Flow

/**
 * The downloaded media, one row per url.
 */
@Dao
interface VideoDao {

    /** Every saved media, newest first; emits again whenever the table changes. */
    @Query("SELECT * FROM media ORDER BY created_at DESC")
    fun getAllMedia(): Flow<List<Media>>

    @Query("SELECT * FROM media WHERE url = :url LIMIT 1")
    suspend fun getMediaByUrl(url: String): Media?

    /** A media already saved under the same url is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg media: Media)

    @Delete
    suspend fun delete(media: Media)

    @Query("DELETE FROM media")
    suspend fun deleteAll()
}
