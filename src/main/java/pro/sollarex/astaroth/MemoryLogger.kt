package pro.sollarex.astaroth

/**
 * Keeps in memory the entries whose type is in config.allowedTypes; nothing is kept until a type
 * is allowed.
 */
class MemoryLogger : Logger {
    class Config {
        val allowedTypes: MutableSet<LogType> = mutableSetOf()
    }

    val config = Config()

    private val kept = mutableListOf<LogEntry>()

    /**
     * A copy of the entries kept so far, oldest first.
     */
    val entries: List<LogEntry>
        get() = synchronized(kept) { kept.toList() }

    override fun log(entry: LogEntry) {
        if (entry.type in config.allowedTypes) {
            synchronized(kept) { kept += entry }
        }
    }
}
