/*
 * Gson type token carrying List<? extends String>, used by StringListConverter when parsing.
 */
package app.convert;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListType extends TypeToken<List<? extends String>> {
}
