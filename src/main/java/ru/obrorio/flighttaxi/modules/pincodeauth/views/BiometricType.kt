/*
 * Biometric kinds, each with an optional button icon, where null means the kind has no icon.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.views

import ru.obrorio.flighttaxi.R

enum class BiometricType(val btnIconResId: Int?) {
    fingerPrint(R.drawable.ic_fingerprint),
    faceId(R.drawable.ic_face_id),
    iris(null),
    none(null)
}
