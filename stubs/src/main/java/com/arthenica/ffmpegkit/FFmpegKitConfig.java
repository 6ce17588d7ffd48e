/* Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, withdrawn, not served): there is no FFmpeg native
 * library here, so every session ends failed with an error return code and a "not available" message. */
package com.arthenica.ffmpegkit;

/** Library-wide settings; here only the cancel hook the app calls. */
public final class FFmpegKitConfig {
    private FFmpegKitConfig() {
    }

    /** Stops the FFmpeg run of the given session, as FFmpegKit.cancel(sessionId) does. */
    public static void nativeFFmpegCancel(long sessionId) {
        FFmpegKit.cancel(sessionId);
    }
}
