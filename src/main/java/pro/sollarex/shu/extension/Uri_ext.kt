/*
 * Flattens any value into query-string key/value pairs, recursing through maps, arrays and
 * iterables and building bracketed keys on the way.
 */
package pro.sollarex.shu.extension

fun Any.uriQuery(): Map<String, String> = uriQuery(null).toMap()

fun Any.uriQueryString(): String = uriQuery(null)
        .joinToString(prefix = "", separator = "&") { "${it.first}=${it.second}" }

/**
 * A scalar with no prefix uses its own text as the key, so 5 becomes 5=5.
 */
private fun Any.uriQuery(prefix: String?): List<Pair<String, String>> = when(this) {
    is Map<*, *> -> uriQuery(prefix)
    is Array<*> -> asIterable().uriQuery(prefix)
    is Iterable<*> -> uriQuery(prefix)
    else -> listOf(Pair(prefix ?: toString(), toString()))
}

private fun Map<*, *>.uriQuery(prefix: String?): List<Pair<String, String>> = mutableListOf<Pair<String, String>>().apply {
    entries.forEach {
        val k = it.key?.toString()
        val v = it.value
        // Entries with a null key or value are skipped; nested maps nest keys, so u to (n to x)
        // yields u[n]=x.
        val p = if (k != null && v != null) (if (prefix != null) "$prefix[$k]" else k) else null
        if (p != null && v != null) {
            addAll(v.uriQuery(p))
        }
    }
}

private fun Iterable<*>.uriQuery(prefix: String?): List<Pair<String, String>> = filterNotNull().run {
    mutableListOf<Pair<String, String>>().apply {
        // Every element shares the key prefix[], so a to listOf(1, 2) yields a[]=1&a[]=2; a
        // top-level list gets empty keys.
        val p = if (prefix != null) "$prefix[]" else ""
        forEach { addAll(it.uriQuery(p)) }
    }
}
