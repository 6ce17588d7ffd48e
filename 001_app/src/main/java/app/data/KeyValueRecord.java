/*
 * Immutable record of a key, its value and a Failure, stored as given with no null checks.
 */
package app.data;

import result.Failure;

public final class KeyValueRecord {
   public final String key;
   public final String value;
   public final Failure error;

   public KeyValueRecord(String key, String value, Failure error) {
      this.key = key;
      this.value = value;
      this.error = error;
   }
}
