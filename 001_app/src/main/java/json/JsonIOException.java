/*
 * JsonParseException subtype for I/O failures, built from a message, a cause, or a message with a
 * SecurityException.
 */
package json;

public final class JsonIOException extends JsonParseException {
    public JsonIOException(String str) {
        super(str);
    }

    public JsonIOException(Exception exc) {
        super(exc);
    }

    public JsonIOException(String str, SecurityException securityException) {
        super(str, securityException);
    }
}
