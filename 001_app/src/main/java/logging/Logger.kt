package logging

/**
 * Logs an error that the caller goes on from (the view models' catch blocks), through ErrorLogger.
 */
object Logger {
    fun error(throwable: Throwable) {
        ErrorLogger.log(throwable)
    }
}
