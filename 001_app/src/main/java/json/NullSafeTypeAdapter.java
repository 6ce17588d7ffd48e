/*
 * Wraps another TypeAdapter so that JSON null and Java null map to each other in both directions
 * without the delegate ever handling either. All other tokens and values pass straight to the
 * delegate.
 */
package json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class NullSafeTypeAdapter extends TypeAdapter<Object> {
    public final TypeAdapter delegate;

    public NullSafeTypeAdapter(TypeAdapter typeAdapter) {
        this.delegate = typeAdapter;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws java.io.IOException {
        // A JSON null is consumed here and never reaches the delegate.
        if (jsonReader.peek() != com.google.gson.stream.JsonToken.NULL) {
            return this.delegate.read(jsonReader);
        }
        jsonReader.nextNull();
        return null;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws java.io.IOException {
        // A null value becomes a JSON null literal rather than a call to the delegate.
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            this.delegate.write(jsonWriter, obj);
        }
    }
}
