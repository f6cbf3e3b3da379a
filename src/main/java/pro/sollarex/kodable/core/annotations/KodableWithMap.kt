package pro.sollarex.kodable.core.annotations

/**
 * Marks a model whose kodable maps its JSON object property by property.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class KodableWithMap
