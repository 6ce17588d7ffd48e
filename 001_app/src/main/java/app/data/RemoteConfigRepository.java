package app.data;

import database.VideoDao;
import app.remote.RemoteConfig;
import services.DownloadTaskQueue;

import jvm.Intrinsics;

public final class RemoteConfigRepository {
   public final DownloadTaskQueue service;
   public final VideoDao localConfig;
   public final RemoteConfig remoteDataSource;

   /**
    * Only localConfig skips the null check, so it may be null while the other two may not.
    */
   public RemoteConfigRepository(DownloadTaskQueue service, VideoDao localConfig, RemoteConfig remoteConfigDataSource) {
      Intrinsics.checkNotNullParameter(service, "service");
      Intrinsics.checkNotNullParameter(remoteConfigDataSource, "remoteConfigDataSource");
      this.service = service;
      this.localConfig = localConfig;
      this.remoteDataSource = remoteConfigDataSource;
   }
}
