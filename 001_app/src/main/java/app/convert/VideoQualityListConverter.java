package app.convert;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;
import com.google.gson.Gson;
import com.video.downloader.snapx.domain.model.VideoQualityItem;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.List;

@ProvidedTypeConverter
public final class VideoQualityListConverter {

    public final Gson gson;

    /**
     * Parses json string into lists of VideoQualityItem.
     *
     * @param json A json string representing a list of VideoQualityItem.
     * @return A list of VideoQualityItem if json is not null or empty. Otherwise, the value of `null` will be returned.
     */
    @TypeConverter
    public final List<VideoQualityItem> parseVideoQualities(String json) {
        // Blank input other than "" is not filtered here.
        if (json == null || json.isEmpty()) {
            return null;
        }

        // Without the token's element type, Gson would return generic maps instead of
        // VideoQualityItem objects.
        Type type = new VideoQualityListType().getType();
        return gson.fromJson(json, type);
    }

    /**
     * Writes a list of video quality items as a json string; null stays null.
     */
    @TypeConverter
    public final String videoQualityItemsToJson(List<VideoQualityItem> items) {
        return items == null ? null : gson.toJson(items);
    }

    public VideoQualityListConverter(Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }
}
