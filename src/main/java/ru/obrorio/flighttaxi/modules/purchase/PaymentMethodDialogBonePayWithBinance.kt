/*
 * Requests Binance payment details for an invoice and opens the returned deep link in another app.
 * The activity start runs on the main dispatcher, and the plain web URL is opened only when no app
 * handles the deep link.
 */
package ru.obrorio.flighttaxi.modules.purchase

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.call
import ru.obrorio.flighttaxi.services.network.PayFromBinance
import ru.obrorio.flighttaxi.services.network.models.res.Invoice

internal suspend fun PaymentMethodDialogBone.payWithBinanceRequest(invoice: Invoice) {

PayFromBinance.call(invoice).getOrNull()?.value
    ?.let { info ->
            val url = info.url
        // Without a dl_url extra, the function returns without opening anything.
        val deepLink = info.extra?.get("dl_url") ?: return

        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when context is not an Activity.
        val scanResult = Intent("android.intent.action.VIEW", Uri.parse(deepLink)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		withContext(Dispatchers.Main) {
			// Falls back to the web page when no app handles the deep link
			try {
				context.startActivity(scanResult)
			} catch (exception: ActivityNotFoundException) {
				context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
			}
		}
    }
}
