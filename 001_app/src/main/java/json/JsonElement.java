/*
 * Base of the JSON tree types. getAsInt and getAsString throw UnsupportedOperationException naming
 * the runtime class unless a subclass overrides them, as JsonPrimitive does. asJsonObject,
 * asJsonArray and asJsonPrimitive throw IllegalStateException carrying the element's JSON text
 * when the type does not match. toString writes the element through TypeAdapters.JSON_ELEMENT into
 * a lenient JsonWriter over a StringWriter.
 */
package json;

import java.io.IOException;
import java.io.StringWriter;

import bind.TypeAdapters;
import stream.JsonWriter;

public abstract class JsonElement {
    public int getAsInt() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public String getAsString() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public final JsonObject asJsonObject() {
        if (this instanceof JsonObject) {
            return (JsonObject) this;
        }
        // The message embeds toString, so building it serializes the whole element.
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    public final JsonArray asJsonArray() {
        if (this instanceof JsonArray) {
            return (JsonArray) this;
        }
        throw new IllegalStateException("Not a JSON Array: " + this);
    }

    public final JsonPrimitive asJsonPrimitive() {
        if (this instanceof JsonPrimitive) {
            return (JsonPrimitive) this;
        }
        throw new IllegalStateException("Not a JSON Primitive: " + this);
    }

    @Override
    public final String toString() {
        try {
            // Keeps the IOException handler reachable for the compiler.
            if (false) {
                throw (IOException) null;
            }
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.lenient = true;
            TypeAdapters.JSON_ELEMENT.write(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            // A failed write surfaces as an unchecked AssertionError instead of an IOException.
            throw new AssertionError(e);
        }
    }
}
