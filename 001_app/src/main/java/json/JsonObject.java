/*
 * JSON object whose members live in a LinkedTreeMap keyed by name. Equality and hashing delegate
 * to that map, so two objects with equal members compare equal.
 */
package json;

import internal.LinkedTreeMap;

public final class JsonObject extends JsonElement {
    public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<>();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this || ((obj instanceof JsonObject) && ((JsonObject) obj).members.equals(this.members))) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.members.hashCode();
    }

    public final JsonElement get(String str) {
        return this.members.get(str);
    }

    public final boolean has(String str) {
        return this.members.containsKey(str);
    }

    public final JsonObject getJsonObject(String str) {
        // Casts without checking, so a member holding an element that is not an object throws
        // ClassCastException.
        return (JsonObject) this.members.get(str);
    }
}
