// Stand-in for AffinityCalculationStrategy of com.redmadrobot:input-mask-android, an outside library
// that the registry doesn't serve. Only the strategy the code uses.
package com.redmadrobot.inputmask.helper

/** How well a text fits a mask, used to pick among the primary and affine formats. */
enum class AffinityCalculationStrategy {
    /** The length of the common prefix of the text and its masked form. */
    PREFIX;

    fun calculateAffinity(text: String, formatted: String): Int = when (this) {
        PREFIX -> text.commonPrefixWith(formatted).length
    }
}
