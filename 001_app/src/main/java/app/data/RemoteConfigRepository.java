package app.data;

import dao.VideoDao;
import app.remote.RemoteConfig;
import app.api.AppApiService;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigRepository {
   public final AppApiService service;
   public final VideoDao videoDao;
   public final RemoteConfig remoteDataSource;

   /**
    * Only videoDao skips the null check, so it may be null while the other two may not.
    */
   public RemoteConfigRepository(AppApiService service, VideoDao videoDao, RemoteConfig remoteConfigDataSource) {
      Intrinsics.checkNotNullParameter(service, "service");
      Intrinsics.checkNotNullParameter(remoteConfigDataSource, "remoteConfigDataSource");
      this.service = service;
      this.videoDao = videoDao;
      this.remoteDataSource = remoteConfigDataSource;
   }
}
