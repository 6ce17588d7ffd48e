package json;

import stream.JsonReader;
import stream.JsonWriter;

/**
 * read and write must stay symmetric, so that written output reads back to an equal value.
 */
public abstract class TypeAdapter<T> {
    public abstract T read(JsonReader jsonReader);

    public abstract void write(JsonWriter jsonWriter, T t);
}
