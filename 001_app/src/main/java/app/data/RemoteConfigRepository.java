package app.data;

import dao.VideoDao;
import app.remote.RemoteConfig;
import app.api.AppApiService;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigRepository {
   public final AppApiService service;
   public final VideoDao localConfig;
   public final RemoteConfig remoteDataSource;

   /**
    * Only localConfig skips the null check, so it may be null while the other two may not.
    */
   public RemoteConfigRepository(AppApiService service, VideoDao localConfig, RemoteConfig remoteConfigDataSource) {
      Intrinsics.checkNotNullParameter(service, "service");
      Intrinsics.checkNotNullParameter(remoteConfigDataSource, "remoteConfigDataSource");
      this.service = service;
      this.localConfig = localConfig;
      this.remoteDataSource = remoteConfigDataSource;
   }
}
