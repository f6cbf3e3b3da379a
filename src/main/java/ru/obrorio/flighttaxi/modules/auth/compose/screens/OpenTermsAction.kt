/*
 * Handler for the terms link. It records the term-click analytic event through the bone, then
 * presents a web view bone for the terms page.
 */
package ru.obrorio.flighttaxi.modules.auth.compose.screens

import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.core.webview.WebViewBone
import ru.obrorio.flighttaxi.modules.auth.RegistrationBone
import ru.obrorio.flighttaxi.services.analytics.events.registration.RegistrationPhoneNumberTermClickEvent

class OpenTermsAction(
    private val bone: RegistrationBone
) : () -> Unit {
    override fun invoke() {
        bone.sendAnalyticEvent(RegistrationPhoneNumberTermClickEvent)

        bone present WebViewBone("https://carrier.example/terms")
    }
}
