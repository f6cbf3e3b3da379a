package pro.sollarex.astaroth

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each entry to every logger added with `Log += logger`, in the order they were added.
 */
object Log {
    internal val loggers = CopyOnWriteArrayList<Logger>()

    fun log(priority: Int, type: LogType?, message: String) {
        val entry = LogEntry(priority, type, message)
        loggers.forEach { it.log(entry) }
    }
}

operator fun Log.plusAssign(logger: Logger) {
    loggers += logger
}

/**
 * An error-level message of no particular type.
 */
fun Log.log_verbose_error(message: String) = log(android.util.Log.ERROR, null, message)
