/*
 * Override message for a translation, with links given a Kotlin default of an empty list.
 */
package com.weldaza.sdk.components.tranlsation

data class TranslationOverride(
    val message: String?,
    val links: List<Link> = emptyList()
)
