/* Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): downloads a URL to
 * dirPath/fileName with OkHttp, with progress, pause, resume (HTTP Range) and cancel; listeners run on
 * the main thread. */
package com.downloader.internal;

import android.os.Handler;
import android.os.Looper;

import com.downloader.OnCancelListener;
import com.downloader.OnPauseListener;
import com.downloader.PRDownloaderConfig;
import com.downloader.Status;
import com.downloader.request.DownloadRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the downloads that are queued, running or paused, keyed by id, and runs each on a worker
 * thread. A request leaves the queue when it completes, fails or is cancelled. Status changes happen
 * under this object's lock; a worker hands a running download back through checkpoint/finish.
 */
public final class DownloadRequestQueue {
    private static DownloadRequestQueue instance;

    private final Map<Integer, DownloadRequest> requests = new HashMap<>();
    /** The worker currently responsible for each id; a worker no longer listed here stops. */
    private final Map<Integer, DownloadTask> tasks = new HashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });
    final OkHttpClient client;
    final String userAgent;
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadRequestQueue(PRDownloaderConfig config) {
        this.client = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                .build();
        this.userAgent = config.getUserAgent();
    }

    public static synchronized void initialize(PRDownloaderConfig config) {
        if (instance == null) {
            instance = new DownloadRequestQueue(config);
        }
    }

    public static synchronized DownloadRequestQueue getInstance() {
        if (instance == null) {
            instance = new DownloadRequestQueue(PRDownloaderConfig.newBuilder().build());
        }
        return instance;
    }

    public synchronized int addRequest(DownloadRequest request) {
        int id = request.getDownloadId();
        if (requests.containsKey(id)) {
            return id;
        }
        requests.put(id, request);
        request.setStatus(Status.QUEUED);
        startTask(request);
        return id;
    }

    public synchronized Status getStatus(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        return request != null ? request.getStatus() : Status.UNKNOWN;
    }

    public synchronized void pause(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request == null) {
            return;
        }
        if (request.getStatus() == Status.RUNNING) {
            // The worker sees this at its next checkpoint and reports the pause.
            request.setStatus(Status.PAUSED);
        } else if (request.getStatus() == Status.QUEUED) {
            request.setStatus(Status.PAUSED);
            tasks.remove(downloadId);
            OnPauseListener listener = request.getOnPauseListener();
            if (listener != null) {
                mainHandler.post(listener::onPause);
            }
        }
    }

    public synchronized void resume(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request == null || request.getStatus() != Status.PAUSED) {
            return;
        }
        if (tasks.containsKey(downloadId)) {
            // Paused and resumed before the worker noticed: it simply goes on.
            request.setStatus(Status.RUNNING);
            if (request.getOnStartOrResumeListener() != null) {
                mainHandler.post(request.getOnStartOrResumeListener()::onStartOrResume);
            }
        } else {
            request.setStatus(Status.QUEUED);
            startTask(request);
        }
    }

    public synchronized void cancel(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request == null) {
            return;
        }
        boolean running = request.getStatus() == Status.RUNNING;
        request.setStatus(Status.CANCELLED);
        if (running) {
            // The worker sees this at its next checkpoint, deletes the partial file and reports it.
            return;
        }
        tasks.remove(downloadId);
        requests.remove(downloadId);
        DownloadTask.tempFile(request).delete();
        OnCancelListener listener = request.getOnCancelListener();
        if (listener != null) {
            mainHandler.post(listener::onCancel);
        }
    }

    public void cancel(Object tag) {
        for (int id : idsWhere(tag)) {
            cancel(id);
        }
    }

    public void cancelAll() {
        for (int id : idsWhere(null)) {
            cancel(id);
        }
    }

    private synchronized List<Integer> idsWhere(Object tag) {
        List<Integer> ids = new ArrayList<>();
        for (DownloadRequest request : requests.values()) {
            if (tag == null || Objects.equals(tag, request.getTag())) {
                ids.add(request.getDownloadId());
            }
        }
        return ids;
    }

    private void startTask(DownloadRequest request) {
        DownloadTask task = new DownloadTask(request, this);
        tasks.put(request.getDownloadId(), task);
        executor.execute(task);
    }

    /** Called by a worker as it starts: true if it is still the one to run this queued download. */
    synchronized boolean begin(DownloadTask task) {
        DownloadRequest request = task.request;
        if (tasks.get(request.getDownloadId()) != task || request.getStatus() != Status.QUEUED) {
            return false;
        }
        request.setStatus(Status.RUNNING);
        return true;
    }

    /** Called by a worker between reads: RUNNING to go on, otherwise the status it must report. */
    synchronized Status checkpoint(DownloadTask task) {
        if (task.request.getStatus() == Status.RUNNING) {
            return Status.RUNNING;
        }
        return finish(task, Status.RUNNING);
    }

    /**
     * Called by a worker that stops: a running download takes the given outcome, a paused or cancelled
     * one keeps its status (a download paused after its last byte still completes). Returns the status
     * the worker must report.
     */
    synchronized Status finish(DownloadTask task, Status outcome) {
        DownloadRequest request = task.request;
        Status status = request.getStatus();
        if (status == Status.RUNNING || (status == Status.PAUSED && outcome == Status.COMPLETED)) {
            status = outcome;
            request.setStatus(status);
        }
        tasks.remove(request.getDownloadId());
        if (status != Status.PAUSED) {
            requests.remove(request.getDownloadId());
        }
        return status;
    }
}
