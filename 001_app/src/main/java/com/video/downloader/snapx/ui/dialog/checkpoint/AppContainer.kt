package com.video.downloader.snapx.ui.dialog.checkpoint

import app.datastore.SnaptikDataStore
import app.remote.RemoteConfig

/**
 * The remote config and the data store handed together to the check-point view model.
 */
class AppContainer(
    val remoteConfig: RemoteConfig,
    val dataStore: SnaptikDataStore,
)
