/* Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, withdrawn, not served): there is no FFmpeg native
 * library here; the one command the app runs (the first video of one MP4 and the first audio of another,
 * streams copied into an MP4) is done with mp4parser (org.mp4parser:muxer), any other ends failed. */
package com.arthenica.ffmpegkit;

/** The exit code of an FFmpeg run: 0 is success, 255 is cancel, anything else an error. */
public class ReturnCode {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }

    public static boolean isCancel(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == CANCEL;
    }

    public int getValue() {
        return value;
    }

    public boolean isValueSuccess() {
        return value == SUCCESS;
    }

    public boolean isValueError() {
        return value != SUCCESS && value != CANCEL;
    }

    public boolean isValueCancel() {
        return value == CANCEL;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
