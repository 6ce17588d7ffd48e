/*
 * Reads header lines from a buffered source into OkHttp Headers until the first empty line,
 * splitting each line at its first colon after position 0. A budget that starts at 256 KiB shrinks
 * by each line's length and caps how far the next read may search for a line end.
 */
package app.headers;

import java.io.IOException;

import okhttp3.Headers;
import okio.BufferedSource;

import kotlin.text.StringsKt;

public final class HeaderReader {
    public final BufferedSource source;
    public long bytesRemaining = 256 * 1024;

    public HeaderReader(BufferedSource source) {
        this.source = source;
    }

    public final Headers readHeaders() throws IOException {
        Headers.Builder headers = new Headers.Builder();

        while(true) {
            // Okio throws EOFException if no newline lies within the remaining budget or if the
            // source ends first.
            String line = this.source.readUtf8LineStrict(this.bytesRemaining);
            this.bytesRemaining -= line.length();
            if (line.length() == 0) {
                return headers.build();
            }

            // Search from index 1 so that a leading ':' is not taken as the separator.
            int index = StringsKt.indexOf(line, ':', 1, false);

            if (index != -1) {
                String name = line.substring(0, index);
                String value = line.substring(index + 1);

                headers.add(name, value);
            } else if (line.charAt(0) == ':') {
                line = line.substring(1);
                headers.add("", line);
            } else {
                headers.add("", line);
            }
        }
    }
}
