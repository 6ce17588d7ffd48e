/*
 * Gson type token that keeps the element type of a list of PackageResponse for parsing.
 */
package app.remote;

import com.google.gson.reflect.TypeToken;
import com.video.downloader.snapx.data.remote.response.PackageResponse;

import java.util.List;

public final class PackageListType extends TypeToken<List<? extends PackageResponse>> {
}
