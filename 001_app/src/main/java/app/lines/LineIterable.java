/*
 * Exposes a BufferedReader as a lazy Kotlin Sequence of lines, reading a line only when an
 * iterator asks for one. Each iterator() call makes a new iterator, yet all of them read the same
 * reader, so lines taken by one iterator are gone for the others.
 */
package app.lines;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class LineIterable implements Sequence<String> {
    public final BufferedReader reader;

    public LineIterable(BufferedReader reader) {
        this.reader = reader;
    }

    @Override
    public Iterator<String> iterator() {
        return new LineIterator();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private class LineIterator implements Iterator<String>, KMappedMarker {
        private String nextLine;
        private boolean exhausted;

        @Override
        public boolean hasNext() {
            // Reads ahead at most one line and caches it, so repeated hasNext calls consume
            // nothing extra; exhausted stops any further reads once readLine has returned null.
            if (nextLine == null && !exhausted) {
                try {
                    nextLine = reader.readLine();
                    if (nextLine == null) {
                        exhausted = true;
                    }
                } catch (IOException e) {
                    // The IOException leaves unchecked because Iterator.hasNext cannot declare it.
                    throw LineIterable.<RuntimeException>sneakyThrow(e);
                }
            }
            return nextLine != null;
        }

        @Override
        public String next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            String line = nextLine;
            // Clearing the cache makes the following hasNext read a new line.
            nextLine = null;
            return line;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
