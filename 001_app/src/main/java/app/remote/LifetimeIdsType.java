/*
 * Gson type token for a list of strings, used by RemoteConfig.getLifetimeIds().
 */
package app.remote;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class LifetimeIdsType extends TypeToken<List<? extends String>> {
}
