package app.convert;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.List;

@ProvidedTypeConverter
public final class StringListConverter {

    public final Gson gson;

    /**
     * Parses json string into lists of string.
     *
     * @param json A json string representing a list of string.
     * @return A list of string if json is not null or empty. Otherwise, the value of `null` will be returned.
     */
    @TypeConverter
    public final List<String> parseStrings(String json) {
        // Only null and "" return null; "   " still goes to the parser.
        if (json == null || json.isEmpty()) {
            return null;
        }

        // The subclass token carries List<? extends String> at runtime, which a raw List type
        // cannot.
        Type type = new StringListType().getType();
        return gson.fromJson(json, type);
    }

    /**
     * Writes a list of strings as a json string; null stays null.
     */
    @TypeConverter
    public final String stringsToJson(List<String> items) {
        return items == null ? null : gson.toJson(items);
    }

    public StringListConverter(Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }
}
