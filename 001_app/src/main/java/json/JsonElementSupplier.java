/*
 * Supplies a JsonElement; T does not appear in the signature of get.
 */
package json;

public interface JsonElementSupplier<T> {
    JsonElement get();
}
