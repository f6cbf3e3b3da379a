package pro.sollarex.shu

import pro.sollarex.astaroth.LogType

/**
 * The log type of shu's requests and responses.
 */
object Network : LogType
