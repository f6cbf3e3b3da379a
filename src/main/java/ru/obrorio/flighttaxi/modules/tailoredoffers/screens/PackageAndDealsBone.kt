/*
 * Backs the deals list screen: it holds the deals it was built with, supplies its fragment through
 * seed, and turns a card tap into an analytics event plus a repository lookup whose result opens a
 * TailoredOfferInfoBone. Coroutines started here run in the context provided by scopeDelegate.
 */
package ru.obrorio.flighttaxi.modules.tailoredoffers.screens

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.generic.instance
import pro.sollarex.bones.extensions.show
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.modules.tailoredoffers.TailoredOfferInfoBone
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.dealsevent.TailoredOfferCardClickEvent
import ru.obrorio.flighttaxi.services.network.models.res.Deal
import ru.obrorio.flighttaxi.services.repositories.deals.IDealsRepository

class PackageAndDealsBone(val deals: List<Deal>) : AnalyticsPhalanx(), CoroutineScope {
    override val seed: () -> PackageAndDealsFragment = { PackageAndDealsFragment() }

    /**
     * Provides coroutineContext below, so a plain launch in this class defaults to the IO
     * dispatcher and the repository call stays off the main thread.
     */
    private val scopeDelegate = CoroutineScopeDelegate(Dispatchers.IO)
    /**
     * Kodein resolves this lazily, on first access rather than when the bone is built.
     */
    private val dealRepository: IDealsRepository by instance()

    fun tailoredOfferCardClick(dealId: String) {
        // Sent before the coroutine starts, so the click is recorded even if the deal lookup
        // fails.
        analyticsService.sendEvent(TailoredOfferCardClickEvent)
        // Loads the deal on the scope's IO context, then opens its screen on the main thread
        launch {
            val deal = dealRepository.getDealById(dealId)
            withContext(Dispatchers.Main) {
                show(TailoredOfferInfoBone(deal))
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scopeDelegate.coroutineContext
}
