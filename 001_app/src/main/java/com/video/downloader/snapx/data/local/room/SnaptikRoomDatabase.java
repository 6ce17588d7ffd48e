/*
 * Declares the Room database, with Media as its only entity at schema version 2, plus a DAO
 * accessor; Room's generated subclass builds the tables and supplies the DAO.
 */
package com.video.downloader.snapx.data.local.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.convert.MediaItemListConverter;
import app.convert.MediaSourceConverter;
import app.convert.StringListConverter;
import app.convert.VideoQualityListConverter;

import com.video.downloader.snapx.domain.model.Media;

import dao.VideoDao;

/**
 * exportSchema false skips writing a schema file at build time.
 */
@Database(entities = {Media.class}, version = 2, exportSchema = false)
@TypeConverters({MediaItemListConverter.class, MediaSourceConverter.class, VideoQualityListConverter.class, StringListConverter.class})
public abstract class SnaptikRoomDatabase extends RoomDatabase {

    public SnaptikRoomDatabase() {
        super();
    }

    public abstract VideoDao getMediaDao();
}
