/*
 * Document kinds, each tied to the Android string resource id that names it for display.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import ru.obrorio.flighttaxi.R

enum class DocumentType(val documentName: Int) {
    Inner(R.string.cmn_pspt_txt),
    Foreign(R.string.cmn_frgnpspt_txt),
    BirthCertificate(R.string.cmn_bitthcert_txt),
    Other(R.string.other)
}
