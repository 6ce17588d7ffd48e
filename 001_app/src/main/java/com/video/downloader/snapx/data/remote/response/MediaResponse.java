package com.video.downloader.snapx.data.remote.response;

import androidx.annotation.Keep;

/**
 * Base class of the responses of the remote media API.
 */
@Keep
public abstract class MediaResponse {
}
