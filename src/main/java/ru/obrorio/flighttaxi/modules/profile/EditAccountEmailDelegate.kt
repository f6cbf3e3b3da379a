/*
 * Compose state and actions for verifying an account email with a code; a back press defaults to
 * returning to the enter screen.
 */
package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.runtime.State

interface EditAccountEmailDelegate {
    val screeState: State<VerifyEmailScreenState>
    val infoPlateState: State<InfoPlateState>
    val codeFieldState: State<String>

    fun changeCodeField(newCode: String)
    fun verifyEmail(email: String)
    fun sendCode(code: String)
    fun backToEnterScreen()

    fun onBackClick() = backToEnterScreen()
}
