/*
 * Combines a MediaMetadata Bundle creator, an extractor factory that produces one StreamExtractor,
 * a cursor function that reads the next row's first column as a long, a three-callback
 * decoder-initialized listener event, and a five-string concatenation helper. fromBundle does most
 * of the work: it fills a MediaMetadata.Builder from numbered keys and then builds the metadata
 * from it. Instances keep no state.
 */
package app.media;

import analytics.PlaybackListener;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import common.Bundleable;
import common.MediaMetadata;
import common.Rating;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import java.util.Map;

import persistence.SQLiteEventStore;

import streamformat.StreamExtractor;

import transport.Encoding;

import util.ListenerList;

public final class MediaSessionFactory implements Bundleable.Creator, ExtractorsFactory, SQLiteEventStore.Function, ListenerList.Event {
  /**
   * Returns the builder rather than a String, so callers can append more. A null argument is
   * appended as the text "null".
   */
  public static StringBuilder concatAll(String first, String second, String third, String fourth, String fifth) {
    return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
  }

  public Extractor[] defaultExtractors() {
    // Each call creates a new StreamExtractor, so no extractor is shared between calls.
    return new Extractor[] {new StreamExtractor()};
  }
  @Override
  public Bundleable fromBundle(Bundle bundle) {
    MediaMetadata.Builder builder = new MediaMetadata.Builder();
    // Text fields are read unconditionally, so an absent key leaves the builder field null.
    builder.title = bundle.getCharSequence(MediaMetadata.keyForField(0));
    builder.artist = bundle.getCharSequence(MediaMetadata.keyForField(1));
    builder.albumTitle = bundle.getCharSequence(MediaMetadata.keyForField(2));
    builder.albumArtist = bundle.getCharSequence(MediaMetadata.keyForField(3));
    builder.displayTitle = bundle.getCharSequence(MediaMetadata.keyForField(4));
    builder.subtitle = bundle.getCharSequence(MediaMetadata.keyForField(5));
    builder.description = bundle.getCharSequence(MediaMetadata.keyForField(6));
    byte[] artworkData = bundle.getByteArray(MediaMetadata.keyForField(10));
    // The value is boxed as an Integer so that an absent key stays null instead of reading as 0.
    Integer artworkDataType =
        bundle.containsKey(MediaMetadata.keyForField(29)) ? bundle.getInt(MediaMetadata.keyForField(29)) : null;
    // Cloning keeps the builder from sharing the byte array held in the bundle.
    builder.artworkData = artworkData == null ? null : artworkData.clone();
    builder.artworkDataType = artworkDataType;
    builder.artworkUri = (Uri) bundle.getParcelable(MediaMetadata.keyForField(11));
    builder.writer = bundle.getCharSequence(MediaMetadata.keyForField(22));
    builder.composer = bundle.getCharSequence(MediaMetadata.keyForField(23));
    builder.conductor = bundle.getCharSequence(MediaMetadata.keyForField(24));
    builder.genre = bundle.getCharSequence(MediaMetadata.keyForField(27));
    builder.compilation = bundle.getCharSequence(MediaMetadata.keyForField(28));
    builder.station = bundle.getCharSequence(MediaMetadata.keyForField(30));
    builder.extras = bundle.getBundle(MediaMetadata.keyForField(1000));

    // Both the key check and the null check are needed, because a key can be present with a null
    // bundle. In either case the rating stays unset.
    if (bundle.containsKey(MediaMetadata.keyForField(8))) {
      Bundle dateBundle = bundle.getBundle(MediaMetadata.keyForField(8));
      if (dateBundle != null) {
        builder.userRating = (Rating) Rating.CREATOR.fromBundle(dateBundle);
      }
    }
    if (bundle.containsKey(MediaMetadata.keyForField(9))) {
      Bundle endDateBundle = bundle.getBundle(MediaMetadata.keyForField(9));
      if (endDateBundle != null) {
        builder.overallRating = (Rating) Rating.CREATOR.fromBundle(endDateBundle);
      }
    }
    // Primitive fields are read only when their key exists, so the builder keeps its defaults for
    // absent keys rather than taking getInt's 0.
    if (bundle.containsKey(MediaMetadata.keyForField(12))) {
      builder.trackNumber = bundle.getInt(MediaMetadata.keyForField(12));
    }
    if (bundle.containsKey(MediaMetadata.keyForField(13))) {
      builder.totalTrackCount = bundle.getInt(MediaMetadata.keyForField(13));
    }
    if (bundle.containsKey(MediaMetadata.keyForField(14))) {
      builder.folderType = bundle.getInt(MediaMetadata.keyForField(14));
    }
    if (bundle.containsKey(MediaMetadata.keyForField(15))) {
      // isPlayable follows the same rule as the int fields: it is set only when its key exists, so
      // an absent key does not force false.
      builder.isPlayable = bundle.getBoolean(MediaMetadata.keyForField(15));
    }
    if (bundle.containsKey(MediaMetadata.keyForField(16))) {
      builder.recordingYear = bundle.getInt(MediaMetadata.keyForField(16));
    }
    if (bundle.containsKey(MediaMetadata.keyForField(17))) {
      builder.recordingMonth = bundle.getInt(MediaMetadata.keyForField(17));
    }
    if (bundle.containsKey(MediaMetadata.keyForField(18))) {
      builder.recordingDay = bundle.getInt(MediaMetadata.keyForField(18));
    }
    if (bundle.containsKey(MediaMetadata.keyForField(19))) {
      builder.releaseYear = bundle.getInt(MediaMetadata.keyForField(19));
    }
    if (bundle.containsKey(MediaMetadata.keyForField(20))) {
      builder.releaseMonth = bundle.getInt(MediaMetadata.keyForField(20));
    }
    if (bundle.containsKey(MediaMetadata.keyForField(21))) {
      builder.releaseDay = bundle.getInt(MediaMetadata.keyForField(21));
    }
    if (bundle.containsKey(MediaMetadata.keyForField(25))) {
      builder.discNumber = bundle.getInt(MediaMetadata.keyForField(25));
    }
    if (bundle.containsKey(MediaMetadata.keyForField(26))) {
      builder.totalDiscCount = bundle.getInt(MediaMetadata.keyForField(26));
    }
    return new MediaMetadata(builder);
  }
  @Override
  public Object apply(Object inputCursor) {
    // The cast fails with ClassCastException for anything that is not a Cursor.
    Cursor cursor = (Cursor) inputCursor;
    Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
    // Each call advances the cursor by one row. It returns column 0 boxed as a Long, or null once
    // no rows remain.
    return !cursor.moveToNext() ? null : cursor.getLong(0);
  }
  @Override
  public void release(Object rendererConsumer1) {
    // Fires three callbacks in a fixed order, always ending with the track-level one.
    PlaybackListener renderersFactory = (PlaybackListener) rendererConsumer1;
    renderersFactory.onDecoderInitialized();
    renderersFactory.onDecoderInitializedWithDuration();
    renderersFactory.onTrackDecoderInitialized();
  }
  public MediaSessionFactory() {
  }
  /**
   * All arguments are ignored, so this builds the same stateless instance as the no-argument
   * constructor.
   */
  public MediaSessionFactory(PlaybackListener.EventTime eventTime, String name, long timestampMs, long durationMs) {
  }
  @Override
  public Extractor[] createExtractors(
      Uri uri,
      Map responseHeaders) {
    // The uri and headers are ignored, and the result is the same as calling defaultExtractors.
    return defaultExtractors();
  }
}
