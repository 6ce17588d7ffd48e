/* Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, withdrawn, not served): there is no FFmpeg native
 * library here; the one command the app runs (the first video of one MP4 and the first audio of another,
 * streams copied into an MP4) is done with mp4parser (org.mp4parser:muxer), any other ends failed. */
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
