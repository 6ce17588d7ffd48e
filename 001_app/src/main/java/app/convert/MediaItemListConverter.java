package app.convert;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;
import com.google.gson.Gson;
import com.video.downloader.snapx.domain.model.MediaItem;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.List;

@ProvidedTypeConverter
public final class MediaItemListConverter {

    public final Gson gson;

    /**
     * Parses json string into lists of MediaItem.
     *
     * @param json The json string to be parsed.
     * @return A list of MediaItem if json is not null or empty. Otherwise, the value of `null` will be returned.
     */
    @TypeConverter
    public final List<MediaItem> parseMediaItems(String json) {
        // Whitespace-only input is not caught here and reaches Gson.
        if (json == null || json.isEmpty()) {
            return null;
        }

        // A TypeToken subclass keeps the element type at runtime; List.class alone would lose it
        // to erasure.
        Type type = new MediaItemListType().getType();
        return gson.fromJson(json, type);
    }

    /**
     * Writes a list of media items as a json string; null stays null.
     */
    @TypeConverter
    public final String mediaItemsToJson(List<MediaItem> items) {
        return items == null ? null : gson.toJson(items);
    }

    public MediaItemListConverter(Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }
}
