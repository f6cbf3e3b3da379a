/*
 * Carries a terms sheet's title and optional text lines; seed creates its
 * TermsBottomSheetFragment.
 */
package ru.obrorio.flighttaxi.terms

import pro.sollarex.bones.Phalanx

class TermsBone(
    val title: String,
    val text: List<String>?
) : Phalanx() {

    override val seed: () -> TermsBottomSheetFragment = { TermsBottomSheetFragment() }
}
