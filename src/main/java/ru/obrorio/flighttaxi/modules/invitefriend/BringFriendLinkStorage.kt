/*
 * Holds one app-wide referral link, fetched again each time network reachability reports an
 * available network. The object registers itself as a reachability listener the first time it is
 * touched. A failed fetch is reported to Crashlytics and stored as an empty string.
 */
package ru.obrorio.flighttaxi.modules.invitefriend

import android.graphics.Bitmap
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.read
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.services.network.GetBringFriendLink
import ru.obrorio.flighttaxi.services.networkreachibility.NetworkReachability
import ru.obrorio.flighttaxi.services.networkreachibility.NetworkReachabilityService

object BringFriendLinkStorage : KodeinGlobalAware,
    NetworkReachabilityService.Listener,
    CoroutineScope by CoroutineScopeDelegate() {
    private val networkService: NetworkReachabilityService by instance()

    var referralLink: String? = null
        private set
    var qrCode: Bitmap? = null
        private set

    init {
        networkService.multicast.addDelegate(this)
    }

    override fun networkStatusChanged(status: NetworkReachability.Status) {
        // Every "available" notification starts a new fetch, so repeated notifications mean
        // repeated requests, each overwriting referralLink.
        if (status.isNetworkAvailable) launch { receiveReferralLink() }
    }

    suspend fun receiveReferralLink(): String {
        // Errors from the read or from getOrThrow both end up here. After any finished attempt,
        // referralLink is therefore non-null.
        val link = try {
            GetBringFriendLink.read().getOrThrow().value
        } catch (e: Throwable) {
            Firebase.crashlytics.recordException(e)
            ""
        }
        referralLink = link
        return link
    }
}
