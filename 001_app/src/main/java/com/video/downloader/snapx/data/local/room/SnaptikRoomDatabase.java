package com.video.downloader.snapx.data.local.room;

import room.RoomDatabase;

import dao.VideoDao;

public abstract class SnaptikRoomDatabase extends RoomDatabase {

    public SnaptikRoomDatabase() {
        super();
    }

    /**
     * SnaptikRoomDatabase_Impl creates the instance lazily and returns that one instance
     * thereafter.
     */
    public abstract VideoDao getMediaDao();
}
