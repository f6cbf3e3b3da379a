package pro.sollarex.kodable.core.annotations

/**
 * A property that the kodable leaves out.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
annotation class IgnorableByKodable
