/* Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, withdrawn, not served): there is no FFmpeg native
 * library here, so every session ends failed with an error return code and a "not available" message. */
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs FFmpeg commands; here each run ends at once with the "not available" failure. */
public final class FFmpegKit {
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
        session.end(false);
        return session;
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        return executeWithArgumentsAsync(parseArguments(command), completeCallback);
    }

    /** The callback runs on a background thread once the session has ended, as with the real library. */
    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback);
        pending.put(session.getSessionId(), session);
        executor.execute(() -> {
            session.end(false);
            complete(session);
        });
        return session;
    }

    public static void cancel() {
        for (Long sessionId : new ArrayList<>(pending.keySet())) {
            cancel(sessionId);
        }
    }

    /** Cancels a session that has not ended yet; one that has ended is left as it is. */
    public static void cancel(long sessionId) {
        FFmpegSession session = pending.get(sessionId);
        if (session != null && session.end(true)) {
            executor.execute(() -> complete(session));
        }
    }

    private static void complete(FFmpegSession session) {
        if (pending.remove(session.getSessionId()) != null && session.getCompleteCallback() != null) {
            session.getCompleteCallback().apply(session);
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
