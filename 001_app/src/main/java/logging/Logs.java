package logging;

/**
 * Holds the logger for exceptions that the caller goes on from (the network interceptors);
 * they are handed to ErrorLogger.
 */
public final class Logs {
    public static final Logs LOGGER = new Logs();

    private Logs() {}

    public final void logException(Throwable throwable) {
        ErrorLogger.INSTANCE.log(throwable);
    }
}
