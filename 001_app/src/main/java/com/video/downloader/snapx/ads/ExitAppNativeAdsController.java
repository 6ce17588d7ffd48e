/*
 * Final subclass of NativeAdsController that adds no members of its own; its constructor forwards
 * the context, remote config, data store and ad tracker unchanged to the parent.
 */
package com.video.downloader.snapx.ads;

import app.datastore.SnaptikDataStore;

import android.content.Context;

import app.remote.RemoteConfig;

import app.analytics.VerifyAdWorkedTracker;

public final class ExitAppNativeAdsController extends NativeAdsController {

    public ExitAppNativeAdsController(Context context, RemoteConfig remoteConfigDataSource,
            SnaptikDataStore dataStore, VerifyAdWorkedTracker verifyAdWorkedTracker) {
        super(context, remoteConfigDataSource, dataStore, verifyAdWorkedTracker);
    }
}
