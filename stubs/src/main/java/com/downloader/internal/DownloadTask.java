/* Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): downloads a URL to
 * dirPath/fileName with OkHttp, with progress, pause, resume (HTTP Range) and cancel; listeners run on
 * the main thread. */
package com.downloader.internal;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.request.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs one download on a worker thread. Bytes go to "fileName.temp" in dirPath, which is renamed to
 * fileName once complete; a resumed download asks the server for the rest with a Range header.
 */
final class DownloadTask implements Runnable {
    private static final long PROGRESS_INTERVAL_MS = 100;

    final DownloadRequest request;
    private final DownloadRequestQueue queue;

    DownloadTask(DownloadRequest request, DownloadRequestQueue queue) {
        this.request = request;
        this.queue = queue;
    }

    static File tempFile(DownloadRequest request) {
        return new File(request.getDirPath(), request.getFileName() + ".temp");
    }

    @Override
    public void run() {
        if (!queue.begin(this)) {
            return;
        }
        if (request.getOnStartOrResumeListener() != null) {
            queue.mainHandler.post(request.getOnStartOrResumeListener()::onStartOrResume);
        }
        File temp = tempFile(request);
        Status status;
        Error error = null;
        try {
            status = download(temp);
            if (status == Status.COMPLETED) {
                status = queue.finish(this, Status.COMPLETED);
            }
        } catch (IOException | RuntimeException e) {
            error = Error.connectionError(e);
            status = queue.finish(this, Status.FAILED);
        } catch (ServerError e) {
            error = e.error;
            status = queue.finish(this, Status.FAILED);
        }
        report(status, temp, error);
    }

    /** Writes the body to temp; returns COMPLETED, or the status a pause or cancel left behind. */
    private Status download(File temp) throws IOException, ServerError {
        File dir = new File(request.getDirPath());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        long offset = temp.exists() ? temp.length() : 0;
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (queue.userAgent != null) {
            builder.header("User-Agent", queue.userAgent);
        }
        if (offset > 0) {
            builder.header("Range", "bytes=" + offset + "-");
        }
        try (Response response = queue.client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                if (response.code() == 416) {
                    // The saved part does not fit the file on the server any more: start over next time.
                    temp.delete();
                }
                throw new ServerError(Error.serverError(response.code(), response.message()));
            }
            // A server that ignores Range sends the whole file again, so writing starts from zero.
            boolean append = offset > 0 && response.code() == 206;
            if (!append) {
                offset = 0;
            }
            ResponseBody body = response.body();
            long length = body.contentLength();
            long total = length >= 0 ? offset + length : -1;
            long written = offset;
            long lastProgress = 0;
            byte[] buffer = new byte[32 * 1024];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp, append)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    Status status = queue.checkpoint(this);
                    if (status != Status.RUNNING) {
                        return status;
                    }
                    long now = System.currentTimeMillis();
                    if (now - lastProgress >= PROGRESS_INTERVAL_MS) {
                        lastProgress = now;
                        postProgress(written, total);
                    }
                }
            }
            postProgress(written, total < 0 ? written : total);
            return Status.COMPLETED;
        }
    }

    private void postProgress(long written, long total) {
        if (request.getOnProgressListener() != null) {
            Progress progress = new Progress(written, total);
            queue.mainHandler.post(() -> request.getOnProgressListener().onProgress(progress));
        }
    }

    private void report(Status status, File temp, Error error) {
        OnDownloadListener listener = request.getOnDownloadListener();
        switch (status) {
            case COMPLETED: {
                File target = new File(request.getDirPath(), request.getFileName());
                target.delete();
                if (!temp.renameTo(target)) {
                    Error renameError = Error.connectionError(new IOException("Cannot move " + temp + " to " + target));
                    request.setStatus(Status.FAILED);
                    if (listener != null) {
                        queue.mainHandler.post(() -> listener.onError(renameError));
                    }
                } else if (listener != null) {
                    queue.mainHandler.post(listener::onDownloadComplete);
                }
                break;
            }
            case FAILED:
                if (listener != null) {
                    queue.mainHandler.post(() -> listener.onError(error));
                }
                break;
            case PAUSED:
                if (request.getOnPauseListener() != null) {
                    queue.mainHandler.post(request.getOnPauseListener()::onPause);
                }
                break;
            case CANCELLED:
                temp.delete();
                if (request.getOnCancelListener() != null) {
                    queue.mainHandler.post(request.getOnCancelListener()::onCancel);
                }
                break;
            default:
                break;
        }
    }

    /** A non-2xx answer, carried out of download() as the Error to report. */
    private static final class ServerError extends Exception {
        final Error error;

        ServerError(Error error) {
            super(error.toString());
            this.error = error;
        }
    }
}
