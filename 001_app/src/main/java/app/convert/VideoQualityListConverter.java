package app.convert;

import json.Gson;
import com.video.downloader.snapx.domain.model.VideoQualityItem;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.List;

public final class VideoQualityListConverter {

    public final Gson videoQualitiesFromJson;

    /**
     * Parses json string into lists of VideoQualityItem.
     *
     * @param json A json string representing a list of VideoQualityItem.
     * @return A list of VideoQualityItem if json is not null or empty. Otherwise, the value of `null` will be returned.
     */
    public final List<VideoQualityItem> parseVideoQualities(String json) {
        // Blank input other than "" is not filtered here.
        if (json == null || json.isEmpty()) {
            return null;
        }

        // Without the token's element type, Gson would return generic maps instead of
        // VideoQualityItem objects.
        Type type = new VideoQualityListType().getType();
        return videoQualitiesFromJson.fromJson(json, type);
    }

    public VideoQualityListConverter(Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.videoQualitiesFromJson = gson;
    }
}
