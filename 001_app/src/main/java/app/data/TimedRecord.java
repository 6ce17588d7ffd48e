/*
 * Immutable record of a long timestamp, a Failure and a source string, stored with no null checks.
 */
package app.data;

import result.Failure;

public final class TimedRecord {
   public final long timestamp;
   public final Failure error;
   public final String source;

   public TimedRecord(long timestamp, Failure error, String source) {
      this.timestamp = timestamp;
      this.error = error;
      this.source = source;
   }
}
