/*
 * Gson type token carrying List<? extends MediaItem>, used by MediaItemListConverter when parsing.
 */
package app.convert;

import com.google.gson.reflect.TypeToken;
import com.video.downloader.snapx.domain.model.MediaItem;

import java.util.List;

public final class MediaItemListType extends TypeToken<List<? extends MediaItem>> {
}
