/*
 * Concrete Room database. createOpenHelper wires a RoomOpenHelper whose delegate creates,
 * validates and drops the single media table and the room_master_table that stores the identity
 * hash, then passes the configuration to the configured SQLite open-helper factory. Room calls the
 * delegate when the file is first created, opened or migrated. onOpen stores the database and
 * starts invalidation tracking before user callbacks run. The DAO is built lazily, once, and then
 * shared. clearAllTables empties media and compacts the file. The remaining overrides supply the
 * converters, the invalidation tracker and empty auto-migration data that RoomDatabase requires.
 */
package com.video.downloader.snapx.data.local.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.convert.MediaSourceConverter;
import app.convert.MediaItemListConverter;
import app.convert.StringListConverter;
import app.convert.VideoQualityListConverter;

import dao.VideoDao;
import dao.VideoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public final class SnaptikRoomDatabase_Impl extends SnaptikRoomDatabase {
    // Volatile, so the double-checked initialisation in getMediaDao publishes a fully built DAO to
    // other threads.
    public volatile VideoDao_Impl _mediaDao;

    public SnaptikRoomDatabase_Impl() {
        super();
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate version 2 must equal the @Database version. The two trailing strings are the
        // identity and legacy hashes that RoomOpenHelper compares with room_master_table to detect
        // a schema that changed without a version change.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this when it falls back to a destructive migration; only media is
                // dropped, because createAllTables rewrites the master row with INSERT OR REPLACE.
                db.execSQL("DROP TABLE IF EXISTS `media`");
                List<? extends RoomDatabase.Callback> callbacks = SnaptikRoomDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // The callback hook is empty; only its null check remains.
                        SnaptikRoomDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = SnaptikRoomDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        SnaptikRoomDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The database and the invalidation tracker are set up before user callbacks get
                // onOpen, so callbacks see a ready database.
                SnaptikRoomDatabase_Impl.this.mDatabase = db;
                SnaptikRoomDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = SnaptikRoomDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        SnaptikRoomDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // url is the primary key, so the table holds at most one row per url; media_source
                // is the only other NOT NULL column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`url` TEXT NOT NULL, `title` TEXT, `author_name` TEXT, `thumbnail_url` TEXT, `duration` TEXT, `media_source` INTEGER NOT NULL, `download_url` TEXT, `media_paths` TEXT, `media_items` TEXT, `quality_items` TEXT, `music` TEXT, `created_at` INTEGER, PRIMARY KEY(`url`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 together with INSERT OR REPLACE keeps exactly one master row,
                // holding the same identity hash that is passed to RoomOpenHelper.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af7ddc379c62b0a8ce2f461d44db7af6')");
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {}

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the table the entity expects: url is not null at primary key position 1,
                // media_source is not null, and every other column is nullable. A mismatch with
                // the table read from disk returns an invalid result listing both, which makes
                // Room fail the open.
                HashMap columns = new HashMap<>(12);
                columns.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("media_source", new TableInfo.Column("media_source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("download_url", new TableInfo.Column("download_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("media_paths", new TableInfo.Column("media_paths", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("media_items", new TableInfo.Column("media_items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("quality_items", new TableInfo.Column("quality_items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("music", new TableInfo.Column("music", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet foreignKeys = new HashSet<>(0);
                HashSet indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("media", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(db, "media");
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "media(com.video.downloader.snapx.domain.model.Media).\n Expected:\n" + expected
                            + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "af7ddc379c62b0a8ce2f461d44db7af6", "6b9efcb324d4f33ae2b109279bf6f658");
        Context context = config.context;
        String name = config.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, unless main-thread queries are allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Deleting inside Room's transaction lets the invalidation tracker notice the change
            // to media.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `media`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint moves logged pages into the main file. VACUUM runs only
            // outside a transaction, since SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap<>();
        // VideoDao needs these four converters; Room checks the supplied converter instances
        // against this map.
        map.put(VideoDao.class, Arrays.asList(new Class[]{MediaSourceConverter.class, StringListConverter.class, MediaItemListConverter.class, VideoQualityListConverter.class}));
        return map;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so the tracker watches media alone.
        HashMap shadowTables = new HashMap<>(0);
        HashMap viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "media");
    }

    @Override
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The list is empty because no automatic migrations are declared.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final VideoDao getMediaDao() {
        // Fast path without a lock; the recheck under the lock ensures only one VideoDao_Impl is
        // ever created.
        if (_mediaDao != null) {
            return _mediaDao;
        }
        synchronized (this) {
            if (_mediaDao == null) {
                _mediaDao = new VideoDao_Impl(this);
            }
            return _mediaDao;
        }
    }
}
