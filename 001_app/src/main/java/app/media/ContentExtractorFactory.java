/*
 * Groups several stateless callbacks in one class: a JSON parser that builds a ReportFile from a
 * filename and Base64 contents, an ID3 frame filter, an extractor factory that returns a single
 * FileExtractor, a listener event that fires two decoder-counter callbacks, and a Bundle creator
 * that restores a PercentageRating. Both constructors store nothing, so every instance behaves the
 * same, and the methods can be called in any order.
 */
package app.media;

import analytics.PlaybackListener;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import common.Bundleable;
import common.PercentageRating;

import decoder.DecoderCounters;

import encoders.DataEncoder;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import fileformat.FileExtractor;

import id3.Id3Decoder;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import report.ReportFile;

import reportjson.ReportJsonTransform;

import strings.StringConcat;

import util.Assertions;
import util.ListenerList;

public final class ContentExtractorFactory implements Bundleable.Creator, Id3Decoder.FramePredicate, ExtractorsFactory, ReportJsonTransform.ObjectParser, ListenerList.Event {
    @Override
    public Object readFromJson(JsonReader reader) throws IOException {
        DataEncoder encoder = ReportJsonTransform.JSON_ENCODER;
        reader.beginObject();
        String filename = null;
        byte[] contents = null;
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (nextName.equals("filename")) {
                filename = reader.nextString();
                Objects.requireNonNull(filename, "Null filename");
            } else if (nextName.equals("contents")) {
                // Flag value 2 is Base64.NO_WRAP. A malformed Base64 string makes decode throw
                // IllegalArgumentException before the null check runs.
                contents = Base64.decode(reader.nextString(), 2);
                Objects.requireNonNull(contents, "Null contents");
            } else {
                // Unknown keys are skipped, so extra fields in the object do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Each missing required key appends its name to the message. For example, an object with
        // only contents throws "Missing required properties: filename".
        StringBuilder sb = new StringBuilder();
        if (filename == null) {
            sb.append(" filename");
        }
        if (contents == null) {
            sb.append(" contents");
        }
        if (sb.length() == 0) {
            return new ReportFile(filename, contents);
        }
        throw new IllegalStateException(StringConcat.concat("Missing required properties:", sb.toString()));
    }
    /**
     * For example, ("id=", 42, ";") yields a builder holding id=42;. It is returned unfinished, so
     * callers can keep appending.
     */
    public static StringBuilder concatWithLong(String prefix, long value, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    @Override
    public Extractor[] createExtractors(
            Uri uri,
            Map responseHeaders) {
        // The uri and headers are ignored, and each call gets a fresh array.
        return defaultExtractors();
    }
    // Accepts the frame ids "COMM" and "MLLT"; version 2 ids have only three characters.
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }
    public ContentExtractorFactory() {
    }
    public ContentExtractorFactory(PlaybackListener.EventTime eventTime, DecoderCounters counters) {
    }
    @Override
    public void release(Object rendererConsumer1) {
        // A consumer that is not a PlaybackListener throws ClassCastException. The two callbacks
        // fire in this order.
        PlaybackListener renderersFactory = (PlaybackListener) rendererConsumer1;
        renderersFactory.onDecoderCounters();
        renderersFactory.onTrackDecoderCounters();
    }
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        boolean hasPercentType = false;
        // Field 0 must hold 1 as the type marker. An absent key reads as -1, and checkArgument
        // then rejects the bundle.
        if (bundle.getInt(PercentageRating.keyForField(0), -1) == 1) {
            hasPercentType = true;
        }
        Assertions.checkArgument(hasPercentType);
        float speed = bundle.getFloat(PercentageRating.keyForField(1), -1.0f);
        // -1 marks a missing value, so an absent field 1 gives the no-argument rating. A stored
        // value of exactly -1 is treated the same way.
        return speed == -1.0f ? new PercentageRating() : new PercentageRating(speed);
    }
    public Extractor[] defaultExtractors() {
        return new Extractor[]{new FileExtractor()};
    }
}
