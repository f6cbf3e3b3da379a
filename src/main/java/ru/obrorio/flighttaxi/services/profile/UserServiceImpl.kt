/*
 * Keeps the signed-in user's profile in memory and reloads it from the server when authorization
 * succeeds or the network becomes reachable. Loads run on an IO coroutine scope. The result is
 * assigned on the main dispatcher through the currentUser setter, which notifies multicast
 * listeners and then pushes the value into profileFlow. A successful load also identifies the user
 * for analytics and refreshes the order, person, card, subscription, account, country and
 * aircraft-type storages, plus the referral link and its QR code. A failed authorization clears
 * the profile.
 */
package ru.obrorio.flighttaxi.services.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.read

import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.modules.invitefriend.BringFriendLinkStorage
import ru.obrorio.flighttaxi.modules.invitefriend.QrCodeStorage
import ru.obrorio.flighttaxi.services.analytics.MixPanelInstanceProvider
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.auth.AuthService
import ru.obrorio.flighttaxi.services.network.ProfileResponse
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.services.network.models.res.Profile
import ru.obrorio.flighttaxi.services.networkreachibility.NetworkReachability
import ru.obrorio.flighttaxi.services.networkreachibility.NetworkReachabilityService
import ru.obrorio.flighttaxi.services.pushtokens.PushTokenSenderService
import ru.obrorio.flighttaxi.services.storages.AccountStorage
import ru.obrorio.flighttaxi.services.storages.AircraftTypeStorage
import ru.obrorio.flighttaxi.services.storages.CardStorage
import ru.obrorio.flighttaxi.services.storages.CountryStorage
import ru.obrorio.flighttaxi.services.storages.PersonStorage
import ru.obrorio.flighttaxi.services.storages.SubscribeStorage
import ru.obrorio.flighttaxi.services.storages.UserOrderStorage

class UserServiceImpl : UserService,
    KodeinGlobalAware,
    AuthService.Listener,
    CoroutineScope by CoroutineScopeDelegate(Dispatchers.IO),
    NetworkReachabilityService.Listener {

    private val authService: AuthService by instance()
    private val appSettingsService: AppSettingsService by instance()
    internal val mixPanelInstanceProvider: MixPanelInstanceProvider by instance()
    private val networkStatusService: NetworkReachabilityService by instance()

    override val multicast: MulticastDelegate<Listener> = MulticastDelegate()

    override var currentUser: Profile? = null
        /**
         * Every assignment notifies listeners, including null and an unchanged profile. The
         * StateFlow drops a value equal to its current one, so flow collectors can miss an update
         * that listeners still receive.
         */
        internal set(value) {
            field = value
            multicast { it.userWasChanged() }
            mutableProfileFlow.tryEmit(value)
        }

    override val userPassenger: List<Person>
        get() = PersonStorage.data

    override var usersOrder: List<OrderInfo> = listOf()
        private set

    /**
     * Registration happens at construction, so auth and network callbacks reach this instance from
     * the moment it is created.
     */
    init {
        authService.multicast.addDelegate(this)
        networkStatusService.multicast.addDelegate(this)
    }

    private val mutableProfileFlow = MutableStateFlow<Profile?>(null)
    override val profileFlow: Flow<Profile?> = mutableProfileFlow

    /**
     * A failed read gives null, which clears currentUser. Unlike loadProfileInfo, this skips
     * analytics and storage refreshes and assigns on the caller's dispatcher.
     */
    override suspend fun refreshUser() {
        currentUser = ProfileResponse.read().getOrNull()?.value
    }

    /**
     * Returns at once without waiting for the load. The inner launch runs alongside the
     * main-thread assignment, so listeners may see the new profile before the storages finish
     * refreshing.
     */
    fun loadProfileInfo() {
        launch {
            val profileFromResponse = ProfileResponse.read().getOrNull()?.value
            // Analytics and storage refresh run alongside the UI update
            launch {
                if (profileFromResponse != null) {
                    mixPanelInstanceProvider.mixPanelInstance.identify(profileFromResponse.id)
                    updateStorages()
                }
            }
            withContext(Dispatchers.Main) {
                currentUser = profileFromResponse
            }
        }
    }

    /**
     * Steps run one after another. The QR code is generated from the referral link fetched just
     * before it.
     */
    private suspend fun updateStorages() {
        UserOrderStorage.loadUserOrderList()
        PersonStorage.refreshData()
        CardStorage.refreshData()
        SubscribeStorage.refreshData()
        AccountStorage.refreshData()
        CountryStorage.refreshData()
        AircraftTypeStorage.refreshData()
        val link = BringFriendLinkStorage.receiveReferralLink()
        QrCodeStorage.generateAndSaveQrCode(link)
    }

    /**
     * The sender is looked up in the global container at call time instead of through a delegated
     * property.
     */
    private fun sendPushToken() {
        Kodein.global.direct.instance<PushTokenSenderService>()
            .sendPushToken(appSettingsService.deviceId, true)
    }

    /**
     * Any status other than Reachable is ignored. loadProfileInfo starts its own coroutine, so
     * this outer launch only adds a wrapper around it.
     */
    override fun networkStatusChanged(status: NetworkReachability.Status) {
        if (status !is NetworkReachability.Status.Reachable) return
        launch {
            loadProfileInfo()
        }
    }

    /**
     * The push token is sent right away, without waiting for the asynchronous profile load to
     * finish.
     */
    override fun onAuthorized(isSuccess: Boolean) {
        if (isSuccess) {
            loadProfileInfo()
            sendPushToken()
        } else {
            currentUser = null
        }
    }

    /**
     * Observers added to multicast receive this callback from the currentUser setter.
     */
    interface Listener {
        fun userWasChanged()
    }
}
