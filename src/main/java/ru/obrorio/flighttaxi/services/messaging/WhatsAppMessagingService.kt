/*
 * Builds plain-text WhatsApp messages from several app data types and opens a WhatsApp chat with a
 * fixed phone number and that text prefilled. The public sendMessage checks the runtime type of
 * its argument and hands it to the matching prepare method, which returns a string.
 * sendWhatsappMessage then checks through the PackageManager whether WhatsApp is installed. If it
 * is, it opens the send URL; if not, it opens the WhatsApp store page, first through the Play
 * Store app and then through the web page if no app handles that link.
 */
package ru.obrorio.flighttaxi.services.messaging

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import com.github.torrerix.kodatimes.toDateTime

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.screenshotblocker.ShareScreenshotLinkViewModel
import ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceType
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo

class WhatsAppMessagingService(val context: Context) : MessagingService {

    private val pm: PackageManager = context.packageManager

    private val whatsAppPackageName = "com.whatsapp"
    private val messengerPhoneNumber = "+440000000000"
    /**
     * Template with two %s slots, filled in order with the phone number and then the message text.
     */
    private val whatsAppUri = "https://api.whatsapp.com/send?phone=%s&text=%s"
    private val playMarketAppUrl = "market://details?id=$whatsAppPackageName"
    private val playMarketWebUrl = "https://play.google.com/store/apps/details?id=$whatsAppPackageName"


    /**
     * Returns true when getPackageInfo finds the package; it throws NameNotFoundException when the
     * package is not installed, and that is turned into false.
     */
    private fun isWhatSupAvailable(): Boolean {
        return try {
            pm.getPackageInfo(whatsAppPackageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Each line is wrapped in asterisks, which WhatsApp renders as bold. The route line joins all
     * legs with joinToString's default ", " separator.
     */
    private fun prepareShareScreenShotMessage(data: ShareScreenshotLinkViewModel): String {
        val result = StringBuilder("Hi! Do you have any discounts?")
                .apply {
                    appendln()
                }
        // route
        result.append(
                "*• Route:${
                    data.route.joinToString {
                        "${it.departure.city.name}(${it.departure.icao}) - ${it.arrival.city.name}(${it.arrival.icao})"
                    }
                }*"
        )
                .apply {
                    appendln()
                }
        // aircraft
        data.aircraft?.let {
            result.append("*• Aircraft type: $it*")
                    .apply {
                        appendln()
                    }
        }
        // departure date
        data.route.first().date?.let {
            result.append(
                    "*• Departure Date: ${it.toDateTime().toString("MMM dd, YYYY, HH:mm")}*"
            ).apply {
                appendln()
            }
        }
        // pax
        result.append("*• Pax: ${data.pax}*")
                .apply {
                    appendln()
                }
        // price
        result.append("*• Price: ${if (data.pax != 0 && data.aircraft != null) "" else "from"} ${data.price.toCoastString()}*")
                .apply {
                    appendln()
                }
        return result.toString()
    }

    private fun prepareOrderInvoiceMessage(order: OrderWithInvoice): String {
        // Fills the string resource's format arguments in this order: PNR, route, aircraft name,
        // first-leg date, first-leg pax, and discounted invoice price.
        return context.getString(
                R.string.whatsAppMessage,
                order.order.pnr,
                order.order.routeString(),
                order.order.aircraftType?.name,
                order.order.legs.first().date?.let { it.toDateTime()?.toString("MMM dd, YYYY, HH:mm") },
                order.order.legs.first().pax!!.toString(),
                order.invoice.priceWithDiscount.toCoastString()
        )
    }

    private fun prepareTailoredOfferMessage(data: DealWithPoints): String {
        return context.getString(R.string.tailored_offer_whatsapp_message, data.titleMain)
    }

    private fun prepareOrderInfoMessage(data: OrderInfo): String {
        val builder = StringBuilder("Hello, I have a question about the order:")
                .apply {
                    appendln()
                }
        // pnr
        builder.append("*• Order №${data.pnr}*")
                .apply {
                    appendln()
                }
        // price
        data.invoices.firstOrNull { it.type == InvoiceType.Primary }?.let {
            builder.append("*• Price ${it.price.toCoastString()}*")
                    .apply {
                        appendln()
                    }
        }

        // route
        builder.append("" + "${data.legs.joinToString { "*• ${it.departure.city.name}(${it.departure.icao}) - ${it.arrival.city.name}(${it.arrival.icao})" }}*")
                .apply {
                    appendln()
                }
        return builder.toString()
    }

    private fun prepareSearchFlightMessage(data: SearchFlightMessage): String {
        val builder = StringBuilder("Hello! Could you help me with the flight:")
                .apply {
                    appendln()
                }
        // route
        builder.append("" + "${data.route.joinToString { "*${it.departure?.city?.name}(${it.departure?.locationCode}) - ${it.arrival?.city?.name}(${it.arrival?.locationCode})" }}*")
                .apply {
                    appendln()
                }
        // departure date
        builder.append("*• Departure Date: ${data.route.first().let { it.departureDate?.toLocalDateTime(it.departureTime) }?.toDateTime()?.toString("MMM dd, YYYY, HH:mm")}*")
                .apply {
                    appendln()
                }
        // pax
        builder.append("*• Pax: ${data.route.first().pax}*")
                .apply {
                    appendln()
                }
        return builder.toString()
    }

    private fun prepareServiceNotAvailableMessaged(data: ServiceNotAvailableMessage): String {
        // Country names are joined with " and ", so two countries A and B give "unavailable in A
        // and B.:".
        val builder = StringBuilder("Hello! The service says it’s unavailable in ${data.notAvailableCountries.joinToString(" and ") { it.name }}.:")
                .apply {
                    appendln()
                }
        // request
        builder.append("" + "Could you help me with the flight:")
                .apply {
                    appendln()
                }

        // route
        builder.append("${data.value.joinToString { "*• ${it.departure?.city?.name}(${it.departure?.locationCode}) - ${it.arrival?.city?.name}(${it.arrival?.locationCode})" }}*")
                .apply {
                    appendln()
                }
        return builder.toString()
    }

    private fun sendWhatsappMessage(message: String) {
        if (isWhatSupAvailable()) {
            // The message goes into the URL as given by String.format, with no encoding step here.
            val url = String.format(whatsAppUri, messengerPhoneNumber, message)
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // FLAG_ACTIVITY_NEW_TASK is required because the stored Context may not be an
            // Activity, and starting an activity from a non-Activity context without it throws.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(i)
        } else {
            openPlayMarket()
        }
    }

    private fun openPlayMarket() {
        // The market: link needs an installed store app. When none handles it,
        // ActivityNotFoundException sends control to the web URL, whose start is not guarded.
        try {
            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(playMarketAppUrl))
            marketIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(marketIntent)
        } catch (ex: ActivityNotFoundException) {
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(playMarketWebUrl))
            webIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(webIntent)
        }
    }

    /**
     * The first branch whose type matches wins. Any other value, including null, produces an empty
     * text, which still opens the WhatsApp chat or the store page.
     */
    override fun <T : Any?> sendMessage(data: T) {
        sendWhatsappMessage(
                when (data) {
                    is OrderWithInvoice -> prepareOrderInvoiceMessage(data)
                    is OrderInfo -> prepareOrderInfoMessage(data)
                    is DealWithPoints -> prepareTailoredOfferMessage(data)
                    is ShareScreenshotLinkViewModel -> prepareShareScreenShotMessage(data)
                    is SearchFlightMessage -> prepareSearchFlightMessage(data)
                    is ServiceNotAvailableMessage -> prepareServiceNotAvailableMessaged(data)
                    else -> ""
                }
        )
    }
}
