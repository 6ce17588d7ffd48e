/*
 * Bundles small stateless helpers: a stage-number-to-name lookup, a JSON parser that delegates to
 * ReportJsonTransform.parseEntry, an int concatenation helper, a listener event that fires the two
 * loading callbacks, and a Bundle creator that rebuilds Player.PositionInfo. The constructors
 * ignore their arguments, so instances carry no state.
 */
package app.media;

import analytics.PlaybackListener;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.material.tabs.e_2;

import common.Bundleable;
import common.MediaItem;
import common.Player;

import java.io.IOException;

import reportjson.ReportJsonTransform;

import util.ListenerList;

public final class DecodeStageFactory implements Bundleable.Creator, ReportJsonTransform.ObjectParser, e_2.b_2, ListenerList.Event {
    /**
     * Maps 1 to 6 onto stage names, so 4 gives SOURCE. Any other value returns the four-letter
     * text "null", not a null reference.
     */
    public static String stageName(int stage) {
        switch (stage) {
            case 1:    return "INITIALIZE";
            case 2:    return "RESOURCE_CACHE";
            case 3:    return "DATA_CACHE";
            case 4:    return "SOURCE";
            case 5:    return "ENCODE";
            case 6:    return "FINISHED";
            default:   return "null";
        }
    }
    @Override
    public Object readFromJson(JsonReader reader) throws IOException {
        return ReportJsonTransform.parseEntry(reader);
    }

    public static String concatWithInt(String prefix, int value) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        return builder.toString();
    }
    @Override
    public void release(Object rendererConsumer1) {
        // The cast fails with ClassCastException for anything that is not a PlaybackListener.
        // onLoadingChanged always fires before onIsLoadingChanged.
        PlaybackListener renderersFactory = (PlaybackListener) rendererConsumer1;
        renderersFactory.onLoadingChanged();
        renderersFactory.onIsLoadingChanged();
    }

    public DecodeStageFactory() {
    }

    public DecodeStageFactory(PlaybackListener.EventTime eventTime, boolean isLoading) {
    }
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Absent int fields read as -1.
        int errorType = bundle.getInt(Player.PositionInfo.keyForField(0), -1);
        Bundle mediaItemBundle = bundle.getBundle(Player.PositionInfo.keyForField(1));
        MediaItem format;
        // A missing nested bundle under field 1 leaves the media item null instead of failing.
        if (mediaItemBundle == null) {
            format = null;
        } else {
            format = (MediaItem) MediaItem.CREATOR.fromBundle(mediaItemBundle);
        }
        // The first and fourth arguments are always null. Absent long fields default to
        // -9223372036854775807, which is Long.MIN_VALUE + 1.
        return new Player.PositionInfo(null,
                errorType,
                format,
                null,
                bundle.getInt(Player.PositionInfo.keyForField(2), -1),
                bundle.getLong(Player.PositionInfo.keyForField(3), -9223372036854775807L),
                bundle.getLong(Player.PositionInfo.keyForField(4), -9223372036854775807L),
                bundle.getInt(Player.PositionInfo.keyForField(5), -1),
                bundle.getInt(Player.PositionInfo.keyForField(6), -1));
    }
}
