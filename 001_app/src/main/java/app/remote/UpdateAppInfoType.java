/*
 * Gson type token for a single UpdateAppInfo, used by RemoteConfig.getUpdateAppInfo().
 */
package app.remote;

import com.google.gson.reflect.TypeToken;
import com.video.downloader.snapx.domain.model.UpdateAppInfo;

public final class UpdateAppInfoType extends TypeToken<UpdateAppInfo> {
}
