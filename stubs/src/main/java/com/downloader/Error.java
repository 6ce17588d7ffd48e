/* Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): downloads a URL to
 * dirPath/fileName with OkHttp, with progress, pause, resume (HTTP Range) and cancel; listeners run on
 * the main thread. */
package com.downloader;

/** Why a download failed: the server answered with an error, or the connection failed. */
public class Error {
    private boolean isServerError;
    private boolean isConnectionError;
    private String serverErrorMessage;
    private int responseCode;
    private Throwable connectionException;

    public static Error serverError(int responseCode, String message) {
        Error error = new Error();
        error.isServerError = true;
        error.responseCode = responseCode;
        error.serverErrorMessage = message;
        return error;
    }

    public static Error connectionError(Throwable cause) {
        Error error = new Error();
        error.isConnectionError = true;
        error.connectionException = cause;
        return error;
    }

    public boolean isServerError() {
        return isServerError;
    }

    public boolean isConnectionError() {
        return isConnectionError;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Throwable getConnectionException() {
        return connectionException;
    }

    @Override
    public String toString() {
        return isServerError ? "Error{server " + responseCode + ": " + serverErrorMessage + '}'
                : "Error{connection: " + connectionException + '}';
    }
}
