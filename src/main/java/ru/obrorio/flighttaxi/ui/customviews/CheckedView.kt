package ru.obrorio.flighttaxi.ui.customviews

import java.util.UUID

interface CheckedView {
    val paymentMethodId: UUID

    fun isChecked(): Boolean

    fun setChecked(value: Boolean)
}
