package app.convert;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.video.downloader.snapx.domain.model.MediaSource;

/**
 * Stores a MediaSource in the INTEGER column media_source as its ordinal.
 */
@ProvidedTypeConverter
public final class MediaSourceConverter {

    @TypeConverter
    public final int fromMediaSource(MediaSource mediaSource) {
        return mediaSource.ordinal();
    }

    @TypeConverter
    public final MediaSource toMediaSource(int ordinal) {
        return MediaSource.values()[ordinal];
    }
}
