/*
 * Immutable record bundling a Failure, an ApiResponse and a message string, each stored as given
 * with no null checks.
 */
package app.data;

import api.ApiResponse;
import result.Failure;

public final class ProductRecord {
   public final Failure failure;
   public final ApiResponse response;
   public final String message;

   public ProductRecord(Failure failure, ApiResponse response, String message) {
      this.failure = failure;
      this.response = response;
      this.message = message;
   }
}
