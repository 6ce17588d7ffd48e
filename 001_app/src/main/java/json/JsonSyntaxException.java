/*
 * JsonParseException subtype for malformed JSON, built from a message, a cause, or a message with
 * a java.text.ParseException.
 */
package json;

import java.text.ParseException;

public final class JsonSyntaxException extends JsonParseException {
    public JsonSyntaxException(String str) {
        super(str);
    }

    public JsonSyntaxException(Exception exc) {
        super(exc);
    }

    public JsonSyntaxException(String str, ParseException parseException) {
        super(str, parseException);
    }
}
