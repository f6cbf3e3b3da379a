package pro.sollarex.astaroth

/**
 * What a log entry is about (e.g. shu's Network); a MemoryLogger keeps only the types it allows.
 */
interface LogType
