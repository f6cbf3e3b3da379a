/*
 * Builds a support chat text for an order, one field per line: PNR, primary invoice price, route,
 * id, and a markdown link to the order's update page.
 */
package ru.obrorio.flighttaxi.modules.supportchat.chatsession

import android.net.Uri

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import ru.obrorio.flighttaxi.core.config.RemoteConfig
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceType
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo

fun OrderInfo.generateSupportMessage(): String {
    // Resolves RemoteConfig from the global Kodein container, so that container must be configured
    // before this is called.
    val remoteConfig: RemoteConfig = Kodein.global.direct.instance()

    return listOf(
        "pnr: $pnr",
        "price: ${invoices.firstOrNull { it.type == InvoiceType.Primary }?.price?.toCoastString()}",
        "route: ${routeString()}",
        "id: $id",
        "[link](${Uri.Builder().run {
            this.scheme("https")
            this.authority(Uri.parse(remoteConfig.supportUrl).host)
            this.appendPath("ru")
            this.appendPath("order")
            this.appendPath(this@generateSupportMessage.id)
            this.appendPath("update")
            build()
        }})"
    ).joinToString("\n")
}
