/*
 * Gson type token carrying List<? extends VideoQualityItem>, used by VideoQualityListConverter
 * when parsing.
 */
package app.convert;

import com.google.gson.reflect.TypeToken;
import com.video.downloader.snapx.domain.model.VideoQualityItem;

import java.util.List;

public final class VideoQualityListType extends TypeToken<List<? extends VideoQualityItem>> {
}
