package pro.sollarex.kodable.core.types

/**
 * Where decoding starts in a document: object keys joined with dots, a leading dot optional
 * (".data", "data" and "data.items" all work).
 */
class KodablePath(path: String) {
    internal val keys: List<String> = path.split('.').filter { it.isNotEmpty() }
}
