/*
 * Opens a paid invoice's receipt as a PDF and holds the invoices for the fragment that seed
 * builds. openPdf shows the root loader, fetches a receipt link on the IO dispatcher, appends the
 * stored API token and offers the link to a chooser of PDF viewers. The loader is hidden on both
 * the empty-result path and the success path.
 */
package ru.obrorio.flighttaxi.modules.orders.invoces

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.read

import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.network.DownloadReceipt
import ru.obrorio.flighttaxi.services.network.ResponseWithValue
import ru.obrorio.flighttaxi.services.network.models.res.Invoice

class PaidInvoiceBone(val invoices: List<Invoice>) : ContextedPhalanx(), KodeinGlobalAware {
    private val appSettingsService by instance<AppSettingsService>()

    override val seed = { PaidInvoicesFragment() }

    suspend fun openPdf(invoice: Invoice) {
        rootBone?.showLoader()
        val response: ResponseWithValue =
            (withContext(Dispatchers.IO) {
                // Any null along this chain falls through to the run block below.
                DownloadReceipt.read(parameters = mapOf("id" to invoice.id)).getOrNull()?.value
            } ?: run {
                rootBone?.hideLoader()
                // This returns from openPdf itself, so nothing opens when no receipt link came
                // back.
                return
            })
        val linkToFile =
            response.value + "?token=${appSettingsService.apiAccessToken}"

        val pdfIntent = Intent(Intent.ACTION_VIEW)
        pdfIntent.setDataAndType(Uri.parse(linkToFile), "application/pdf")
        pdfIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        val intent: Intent = Intent.createChooser(pdfIntent, "Open File")
        // This flag lets the chooser start even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The loader is hidden before the chooser starts, so it does not stay visible if the start
        // fails.
        rootBone?.hideLoader()
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no app can open the file; ignored
        }
    }
}
