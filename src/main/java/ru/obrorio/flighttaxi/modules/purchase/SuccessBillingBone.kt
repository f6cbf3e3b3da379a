package ru.obrorio.flighttaxi.modules.purchase

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails

/**
 * The bill is ready: shows who it is made out to and opens its PDF the way the paid invoices do.
 */
class SuccessBillingBone(
    val pdfLink: String,
    val details: SwiftDetails
) : ContextedPhalanx(), KodeinGlobalAware {
    private val appSettingsService by instance<AppSettingsService>()

    override val seed = { SuccessBillingBottomSheet() }

    fun openPdf() {
        val pdfIntent = Intent(Intent.ACTION_VIEW)
        pdfIntent.setDataAndType(Uri.parse(pdfLink + "?token=${appSettingsService.apiAccessToken}"), "application/pdf")
        pdfIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        val intent = Intent.createChooser(pdfIntent, "Open File").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no app can open the file; ignored
        }
    }

    fun close() {
        goBack()
    }
}
