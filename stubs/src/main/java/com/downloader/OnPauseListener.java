/* Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): downloads a URL to
 * dirPath/fileName with OkHttp, with progress, pause, resume (HTTP Range) and cancel; listeners run on
 * the main thread. */
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
