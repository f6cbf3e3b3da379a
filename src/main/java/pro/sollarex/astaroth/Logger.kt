package pro.sollarex.astaroth

/**
 * Receives every entry written through Log.
 */
interface Logger {
    fun log(entry: LogEntry)
}
