/*
 * Holds a ReferrerService and a ThreadScheduler; the constructor rejects a null service but stores
 * a null scheduler as given.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

import app.api.ReferrerService;
import app.common.ThreadScheduler;

public final class ReferrerRepository {
   public final ReferrerService service;
   public final ThreadScheduler settings;

   public ReferrerRepository(ReferrerService service, ThreadScheduler settings) {
      Intrinsics.checkNotNullParameter(service, "service");
      this.service = service;
      this.settings = settings;
   }
}
