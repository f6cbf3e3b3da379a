package pro.sollarex.astaroth

/**
 * priority is one of android.util.Log's levels; type is null for an entry of no particular type.
 */
class LogEntry(
    val priority: Int,
    val type: LogType?,
    val message: String
)
