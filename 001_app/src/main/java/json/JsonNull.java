/*
 * JSON null element. Every JsonNull equals every other and shares one class-based hash, so
 * INSTANCE and newly constructed instances are interchangeable as map keys.
 */
package json;

public final class JsonNull extends JsonElement {
    public static final JsonNull INSTANCE = new JsonNull();

    @Deprecated
    public JsonNull() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj || (obj instanceof JsonNull)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return JsonNull.class.hashCode();
    }
}
