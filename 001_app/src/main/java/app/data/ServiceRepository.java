package app.data;

import jvm.Intrinsics;

import services.DownloadService;
import app.common.ThreadScheduler;

public final class ServiceRepository {
   public final DownloadService service;
   public final ThreadScheduler settings;

   /**
    * Only service is null-checked. The settings field may be null.
    */
   public ServiceRepository(DownloadService service, ThreadScheduler settings) {
      Intrinsics.checkNotNullParameter(service, "service");
      this.service = service;
      this.settings = settings;
   }
}
