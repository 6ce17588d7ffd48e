/*
 * Unchecked base for JSON failures, taking a message, a cause or both; JsonIOException and
 * JsonSyntaxException extend it.
 */
package json;

public class JsonParseException extends RuntimeException {
    public JsonParseException(String str) {
        super(str);
    }

    public JsonParseException(Exception exc) {
        super(exc);
    }

    public JsonParseException(String str, Throwable th) {
        super(str, th);
    }
}
