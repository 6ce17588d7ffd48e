/*
 * Gson type token for a list of RecommendationApp, used by RemoteConfig.getRecommendationApps().
 */
package app.remote;

import com.google.gson.reflect.TypeToken;
import com.video.downloader.snapx.domain.model.RecommendationApp;

import java.util.List;

public final class RecommendationAppListType extends TypeToken<List<? extends RecommendationApp>> {
}
