/*
 * Backs VideoDao with SQL on the media table. Writes go through an insertion adapter, a deletion
 * adapter or a shared DELETE statement, each inside a transaction run by CoroutinesRoom.execute as
 * a suspend call. Reads map cursor rows back to Media through readMedia. The media source and the
 * list-valued fields are stored as the integer or text that four type converters return. Each
 * converter is fetched from the database once and cached. getAllMedia returns a Flow that reruns
 * its query whenever the media table is written, while getMediaByUrl runs once and can be
 * cancelled.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.MediaItemListConverter;
import app.convert.MediaSourceConverter;
import app.convert.StringListConverter;
import app.convert.VideoQualityListConverter;

import com.video.downloader.snapx.domain.model.Media;
import com.video.downloader.snapx.domain.model.MediaItem;
import com.video.downloader.snapx.domain.model.MediaSource;
import com.video.downloader.snapx.domain.model.VideoQualityItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDao_Impl implements VideoDao {
    // The database that every adapter, statement and converter lookup is tied to.
    private final RoomDatabase __db;

    // Binds and runs the INSERT OR REPLACE for insertAll, so a row whose url already exists is
    // overwritten rather than raising a conflict.
    private final EntityInsertionAdapter<Media> __insertionAdapterOfMedia;

    // These four converter fields start null and are filled on first use by their synchronized
    // getters.
    private MediaSourceConverter __mediaSourceConverter;

    private StringListConverter __stringListConverter;

    private MediaItemListConverter __mediaItemListConverter;

    private VideoQualityListConverter __videoQualityListConverter;

    // Deletes by url alone, so any Media with a stored url removes that row, whatever its other
    // fields hold.
    private final EntityDeletionOrUpdateAdapter<Media> __deletionAdapterOfMedia;

    // Reused for deleteAll; each acquire must be paired with a release so the statement can be
    // handed out again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public VideoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMedia = new EntityInsertionAdapter<Media>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `media` (`url`,`title`,`author_name`,`thumbnail_url`,`duration`,`media_source`,`download_url`,`media_paths`,`media_items`,`quality_items`,`music`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Media entity) {
                // url is bound with no null check, so the entity's url must be non-null.
                statement.bindString(1, entity.getUrl());
                bindNullable(statement, 2, entity.getTitle());
                bindNullable(statement, 3, entity.getAuthorName());
                bindNullable(statement, 4, entity.getThumbnailUrl());
                bindNullable(statement, 5, entity.getDuration());
                // Stored as the integer the converter returns and read back in readMedia through
                // toMediaSource.
                statement.bindLong(6, __mediaSourceConverter().fromMediaSource(entity.getMediaSource()));
                bindNullable(statement, 7, entity.getDownloadUrl());
                // The three list fields are stored as the text their converters return, or as NULL
                // when a converter returns null.
                bindNullable(statement, 8, __stringListConverter().stringsToJson(entity.getMediaPaths()));
                bindNullable(statement, 9, __mediaItemListConverter().mediaItemsToJson(entity.getMediaItems()));
                bindNullable(statement, 10, __videoQualityListConverter().videoQualityItemsToJson(entity.getVideoQualityItems()));
                bindNullable(statement, 11, entity.getMusic());
                // A null created_at stays NULL. SQLite sorts NULL below every number, so in
                // getAllMedia's DESC order such rows come after all dated ones.
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getCreatedAt());
                }
            }
        };
        this.__deletionAdapterOfMedia = new EntityDeletionOrUpdateAdapter<Media>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `media` WHERE `url` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Media entity) {
                statement.bindString(1, entity.getUrl());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM media";
            }
        };
    }

    // Binds SQL NULL for a null value instead of passing null to bindString.
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public Object insertAll(final Media[] media, final Continuation<? super Unit> $completion) {
        // The true flag runs the work on Room's transaction path. All entities go in under one
        // transaction: if any insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls back every row of the call.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfMedia.insert(media);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final Media media, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Removes the row matching the entity's url; no matching row leaves the table
                    // unchanged.
                    __deletionAdapterOfMedia.handle(media);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction and released in the outer
                // finally, so it goes back for reuse even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<Media>> getAllMedia() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM media ORDER BY created_at DESC", 0);
        // Listing "media" makes Room rerun the callable and emit a fresh list after each write to
        // that table, including those from insertAll, delete and deleteAll.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"media"}, new Callable<List<Media>>() {
            @Override
            public List<Media> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Media> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readMedia(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The same query object serves every rerun of the callable, so it is released only
            // when the callable is finalized, not after each read.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getMediaByUrl(final String url, final Continuation<? super Media> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM media WHERE url = ? LIMIT 1", 1);
        _statement.bindString(1, url);
        // Cancelling the calling coroutine cancels the running query through this signal.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Media>() {
            @Override
            public Media call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Only the first row is read; an empty result gives null.
                    return _cursor.moveToFirst() ? readMedia(_cursor) : null;
                } finally {
                    _cursor.close();
                    // Released right after its single use, unlike the Flow query, which is reused.
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Maps the cursor's current row to a Media; the caller moves the cursor first. Column indices
    // are looked up by name on each call, and a missing column throws IllegalArgumentException.
    private Media readMedia(Cursor _cursor) {
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
        final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfMediaSource = CursorUtil.getColumnIndexOrThrow(_cursor, "media_source");
        final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
        final int _cursorIndexOfMediaPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "media_paths");
        final int _cursorIndexOfMediaItems = CursorUtil.getColumnIndexOrThrow(_cursor, "media_items");
        final int _cursorIndexOfQualityItems = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_items");
        final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final MediaSource _mediaSource = __mediaSourceConverter().toMediaSource(_cursor.getInt(_cursorIndexOfMediaSource));
        final List<String> _mediaPaths = __stringListConverter().parseStrings(_cursor.getString(_cursorIndexOfMediaPaths));
        final List<MediaItem> _mediaItems = __mediaItemListConverter().parseMediaItems(_cursor.getString(_cursorIndexOfMediaItems));
        final List<VideoQualityItem> _qualityItems = __videoQualityListConverter().parseVideoQualities(_cursor.getString(_cursorIndexOfQualityItems));
        // getLong would read NULL as 0, so the column is checked first and a missing created_at
        // stays null.
        final Long _createdAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getLong(_cursorIndexOfCreatedAt);
        // The arguments follow Media's constructor order, which matches the column order bound in
        // the INSERT.
        return new Media(_cursor.getString(_cursorIndexOfUrl), _cursor.getString(_cursorIndexOfTitle),
                _cursor.getString(_cursorIndexOfAuthorName), _cursor.getString(_cursorIndexOfThumbnailUrl),
                _cursor.getString(_cursorIndexOfDuration), _mediaSource, _cursor.getString(_cursorIndexOfDownloadUrl),
                _mediaPaths, _mediaItems, _qualityItems, _cursor.getString(_cursorIndexOfMusic), _createdAt);
    }

    // synchronized, so threads reading and writing at the same time share one converter instance
    // taken from the database; the three getters below follow the same pattern.
    private synchronized MediaSourceConverter __mediaSourceConverter() {
        if (__mediaSourceConverter == null) {
            __mediaSourceConverter = __db.getTypeConverter(MediaSourceConverter.class);
        }
        return __mediaSourceConverter;
    }

    private synchronized StringListConverter __stringListConverter() {
        if (__stringListConverter == null) {
            __stringListConverter = __db.getTypeConverter(StringListConverter.class);
        }
        return __stringListConverter;
    }

    private synchronized MediaItemListConverter __mediaItemListConverter() {
        if (__mediaItemListConverter == null) {
            __mediaItemListConverter = __db.getTypeConverter(MediaItemListConverter.class);
        }
        return __mediaItemListConverter;
    }

    private synchronized VideoQualityListConverter __videoQualityListConverter() {
        if (__videoQualityListConverter == null) {
            __videoQualityListConverter = __db.getTypeConverter(VideoQualityListConverter.class);
        }
        return __videoQualityListConverter;
    }
}
