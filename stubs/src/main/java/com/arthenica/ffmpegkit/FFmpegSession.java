/* Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, withdrawn, not served): there is no FFmpeg native
 * library here; the one command the app runs (the first video of one MP4 and the first audio of another,
 * streams copied into an MP4) is done with mp4parser (org.mp4parser:muxer), any other ends failed. */
package com.arthenica.ffmpegkit;

import java.util.concurrent.atomic.AtomicLong;

/** One FFmpeg run: its id, arguments, state, return code and output. */
public class FFmpegSession {
    static final String UNSUPPORTED = "FFmpegKit in this build runs only"
            + " \"[-y] -i <video> -i <audio> -map 0:v:0 -map 1:a:0 -c copy <output>\", not: ";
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

    /** Marks the session running; false if it was cancelled before it ran. */
    synchronized boolean start() {
        if (state != SessionState.CREATED) {
            return false;
        }
        state = SessionState.RUNNING;
        return true;
    }

    /** Ends the session as cancelled; false if it had already ended. */
    synchronized boolean cancel() {
        if (state == SessionState.FAILED || state == SessionState.COMPLETED) {
            return false;
        }
        state = SessionState.COMPLETED;
        returnCode = new ReturnCode(ReturnCode.CANCEL);
        return true;
    }

    /** Ends the session after its run: succeeded if failure is null, else failed for that reason; false if it had already ended. */
    synchronized boolean end(String failure) {
        if (state == SessionState.FAILED || state == SessionState.COMPLETED) {
            return false;
        }
        if (failure == null) {
            state = SessionState.COMPLETED;
            returnCode = new ReturnCode(ReturnCode.SUCCESS);
        } else {
            state = SessionState.FAILED;
            returnCode = new ReturnCode(1);
            failStackTrace = failure;
        }
        return true;
    }
}
