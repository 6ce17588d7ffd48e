/*
 * Converts values of T to and from JSON through Gson's streaming reader and writer; either
 * direction may throw IOException.
 */
package json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public abstract class TypeAdapter<T> {
    public abstract T read(JsonReader jsonReader) throws java.io.IOException;

    public abstract void write(JsonWriter jsonWriter, T t) throws java.io.IOException;
}
