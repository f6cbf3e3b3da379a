package pro.sollarex.astaroth

/**
 * Writes every entry to Android's log, tagged with the entry's type.
 */
class ConsoleLogger : Logger {
    override fun log(entry: LogEntry) {
        android.util.Log.println(entry.priority, entry.type?.javaClass?.simpleName ?: "Log", entry.message)
    }
}
