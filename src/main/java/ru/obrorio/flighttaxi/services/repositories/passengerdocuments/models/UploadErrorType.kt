/*
 * Upload failure reasons, each carrying the string resource id of its message.
 */
package ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models

import ru.obrorio.flighttaxi.R

enum class UploadErrorType(val messageResId: Int) {
    Unknown(R.string.cmn_unknownerror_txt),
    WrongFormat(R.string.upldpsptsscr_wrongformat_tag),
    WrongSize(R.string.upldpsptsscr_wrongsize_tag)
}
