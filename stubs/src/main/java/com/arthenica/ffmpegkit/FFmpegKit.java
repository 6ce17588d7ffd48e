/* Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, withdrawn, not served): there is no FFmpeg native
 * library here; the one command the app runs (the first video of one MP4 and the first audio of another,
 * streams copied into an MP4) is done with mp4parser (org.mp4parser:muxer), any other ends failed. */
package com.arthenica.ffmpegkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.mp4parser.boxes.iso14496.part12.MovieBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.mp4parser.muxer.Edit;
import org.mp4parser.muxer.FileRandomAccessSourceImpl;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;

/**
 * Runs FFmpeg commands. Only "[-y] -i in0 -i in1 -map 0:v:0 -map 1:a:0 -c copy out" runs: it writes
 * out as an MP4 holding the first video track of in0 and the first audio track of in1, samples copied.
 * Any other command, or a failure while muxing, ends failed with return code 1.
 */
public final class FFmpegKit {
    /** The movie timescale of the output (milliseconds, as FFmpeg's MP4 muxer writes). */
    private static final long MOVIE_TIMESCALE = 1000;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FFmpegKit");
        thread.setDaemon(true);
        return thread;
    });
    /** Async sessions that have not ended yet, so cancel(id) can reach them. */
    private static final Map<Long, FFmpegSession> pending = new ConcurrentHashMap<>();

    private FFmpegKit() {
    }

    public static FFmpegSession execute(String command) {
        return executeWithArguments(parseArguments(command));
    }

    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments, null);
        run(session);
        return session;
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        return executeWithArgumentsAsync(parseArguments(command), completeCallback);
    }

    /** The command and then the callback run on a background thread, as with the real library. */
    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback);
        pending.put(session.getSessionId(), session);
        executor.execute(() -> {
            run(session);
            complete(session);
        });
        return session;
    }

    public static void cancel() {
        for (Long sessionId : new ArrayList<>(pending.keySet())) {
            cancel(sessionId);
        }
    }

    /**
     * Cancels a session that has not ended yet; one that has ended is left as it is. A running mux stops at
     * its next write and its output file is deleted.
     */
    public static void cancel(long sessionId) {
        FFmpegSession session = pending.get(sessionId);
        if (session != null && session.cancel()) {
            executor.execute(() -> complete(session));
        }
    }

    private static void complete(FFmpegSession session) {
        if (pending.remove(session.getSessionId()) != null && session.getCompleteCallback() != null) {
            session.getCompleteCallback().apply(session);
        }
    }

    /** Runs the session's command unless it was cancelled first, then ends it with the outcome. */
    private static void run(FFmpegSession session) {
        if (!session.start()) {
            return;
        }
        String[] arguments = session.getArguments();
        int first = arguments.length > 0 && "-y".equals(arguments[0]) ? 1 : 0;
        if (arguments.length - first != 11
                || !"-i".equals(arguments[first]) || !"-i".equals(arguments[first + 2])
                || !"-map".equals(arguments[first + 4]) || !"0:v:0".equals(arguments[first + 5])
                || !"-map".equals(arguments[first + 6]) || !"1:a:0".equals(arguments[first + 7])
                || !"-c".equals(arguments[first + 8]) || !"copy".equals(arguments[first + 9])) {
            session.end(FFmpegSession.UNSUPPORTED + session.getCommand());
            return;
        }
        File output = new File(arguments[first + 10]);
        if (first == 0 && output.exists()) {
            session.end("File '" + output + "' already exists. Exiting.");
            return;
        }
        String failure = null;
        try {
            merge(session, arguments[first + 1], arguments[first + 3], output);
        } catch (Exception e) {
            failure = e.toString();
        }
        // A session cancelled meanwhile keeps its cancel result and leaves no output behind.
        if (!session.end(failure) && failure == null) {
            output.delete();
        }
    }

    /**
     * Writes output with the first video track of video and the first audio track of audio, samples copied;
     * a partly written output is deleted.
     */
    private static void merge(FFmpegSession session, String video, String audio, File output) throws IOException {
        try (FileInputStream videoIn = new FileInputStream(video);
             FileRandomAccessSourceImpl videoSource = new FileRandomAccessSourceImpl(new RandomAccessFile(video, "r"));
             FileInputStream audioIn = new FileInputStream(audio);
             FileRandomAccessSourceImpl audioSource = new FileRandomAccessSourceImpl(new RandomAccessFile(audio, "r"))) {
            Movie movie = new Movie() {
                @Override
                public long getTimescale() {
                    return MOVIE_TIMESCALE;
                }
            };
            movie.addTrack(firstTrack(MovieCreator.build(videoIn.getChannel(), videoSource, video), "vide", "0:v:0"));
            movie.addTrack(firstTrack(MovieCreator.build(audioIn.getChannel(), audioSource, audio), "soun", "1:a:0"));
            try (FileOutputStream out = new FileOutputStream(output)) {
                new Mp4Builder().build(movie).writeContainer(new CancellableChannel(session, out.getChannel()));
            } catch (IOException | RuntimeException e) {
                output.delete();
                throw e;
            }
        }
    }

    private static Track firstTrack(Movie movie, String handler, String map) throws IOException {
        for (Track track : movie.getTracks()) {
            if (handler.equals(track.getHandler())) {
                return track;
            }
        }
        throw new IOException("Stream map '" + map + "' matches no streams.");
    }

    /**
     * DefaultMp4Builder with one movie timescale for mvhd, tkhd and the edit lists: the library's own takes
     * the tracks' LCM for the headers but Movie.getTimescale() (their GCD) for edit lists (sannies/mp4parser#443),
     * and for a track with edits writes tkhd in the track's timescale and mvhd in whole seconds.
     */
    private static final class Mp4Builder extends DefaultMp4Builder {
        @Override
        public long getTimescale(Movie movie) {
            return movie.getTimescale();
        }

        @Override
        protected TrackBox createTrackBox(Track track, Movie movie, Map<Track, int[]> chunks) {
            TrackBox box = super.createTrackBox(track, movie, chunks);
            if (track.getEdits() != null && !track.getEdits().isEmpty()) {
                double seconds = 0;
                for (Edit edit : track.getEdits()) {
                    seconds += edit.getSegmentDuration();
                }
                box.getTrackHeaderBox().setDuration(Math.round(seconds * getTimescale(movie)));
            }
            return box;
        }

        @Override
        protected MovieBox createMovieBox(Movie movie, Map<Track, int[]> chunks) {
            MovieBox box = super.createMovieBox(movie, chunks);
            long duration = 0;
            for (TrackBox track : box.getBoxes(TrackBox.class)) {
                duration = Math.max(duration, track.getTrackHeaderBox().getDuration());
            }
            box.getMovieHeaderBox().setDuration(duration);
            return box;
        }
    }

    /** The output file's channel; a write after the session was cancelled fails, which stops the mux. */
    private static final class CancellableChannel implements WritableByteChannel {
        private final FFmpegSession session;
        private final FileChannel channel;

        CancellableChannel(FFmpegSession session, FileChannel channel) {
            this.session = session;
            this.channel = channel;
        }

        @Override
        public int write(ByteBuffer source) throws IOException {
            if (ReturnCode.isCancel(session.getReturnCode())) {
                throw new IOException("Session " + session.getSessionId() + " cancelled");
            }
            return channel.write(source);
        }

        @Override
        public boolean isOpen() {
            return channel.isOpen();
        }

        @Override
        public void close() throws IOException {
            channel.close();
        }
    }

    /** Splits a command line on spaces, keeping quoted parts ("..." or '...') together. */
    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        boolean inArgument = false;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '"' || c == '\'') {
                quote = c;
                inArgument = true;
            } else if (c == ' ') {
                if (inArgument) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    inArgument = false;
                }
            } else {
                current.append(c);
                inArgument = true;
            }
        }
        if (inArgument) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }
}
