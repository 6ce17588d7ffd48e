/* Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, withdrawn, not served): there is no FFmpeg native
 * library here, so every session ends failed with an error return code and a "not available" message. */
package com.arthenica.ffmpegkit;

import java.util.concurrent.atomic.AtomicLong;

/** One FFmpeg run: its id, arguments, state, return code and output. */
public class FFmpegSession {
    static final String NOT_AVAILABLE = "FFmpegKit is not available in this build: no FFmpeg native library";
    private static final AtomicLong ids = new AtomicLong(1);

    private final long sessionId = ids.getAndIncrement();
    private final String[] arguments;
    private final FFmpegSessionCompleteCallback completeCallback;
    private volatile SessionState state = SessionState.CREATED;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        this.arguments = arguments;
        this.completeCallback = completeCallback;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String[] getArguments() {
        return arguments;
    }

    public String getCommand() {
        return String.join(" ", arguments);
    }

    public FFmpegSessionCompleteCallback getCompleteCallback() {
        return completeCallback;
    }

    public SessionState getState() {
        return state;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    public String getOutput() {
        return failStackTrace != null ? failStackTrace : "";
    }

    /** Ends the session: cancelled if asked before it ran, otherwise failed for want of FFmpeg. */
    synchronized boolean end(boolean cancelled) {
        if (state == SessionState.FAILED || state == SessionState.COMPLETED) {
            return false;
        }
        if (cancelled) {
            state = SessionState.COMPLETED;
            returnCode = new ReturnCode(ReturnCode.CANCEL);
        } else {
            state = SessionState.FAILED;
            returnCode = new ReturnCode(1);
            failStackTrace = NOT_AVAILABLE;
        }
        return true;
    }
}
