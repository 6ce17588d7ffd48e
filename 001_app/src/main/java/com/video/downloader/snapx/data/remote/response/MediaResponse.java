package com.video.downloader.snapx.data.remote.response;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base class of the responses of the remote media API.
 */
@Keep
public abstract class MediaResponse {
    /**
     * Private, so subclasses can only be created through the marker constructor below; the marker
     * argument itself is ignored.
     */
    private MediaResponse() {}

    // Constructor through which the subclasses are created.
    public MediaResponse(DefaultConstructorMarker marker) {
        this();
    }
}
