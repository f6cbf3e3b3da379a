package pro.sollarex.kodable.core.annotations

/**
 * The JSON key of a property whose name differs from it.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class KodableKey(val key: String)
