/*
 * Picks at most one main-screen banner by priority and republishes it whenever the user profile
 * changes or a banner is closed. The state flow only triggers updates: combine ignores both values
 * and recomputes from the services.
 */
package ru.obrorio.flighttaxi.core.utils.controllers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import ru.obrorio.flighttaxi.modules.profile.FillAccountBannerType
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.profile.UserService

class MainScreenBannerController(
    val userService: UserService,
    val appSettingsService: AppSettingsService
) : BannerController {

    companion object {
        val TAG = this::class.simpleName
    }

    /**
     * Kept only in memory, unlike the other two flags. It must stay declared above the flow
     * because calculateState reads it during construction.
     */
    private var fillAccountBannerVisibility: Boolean = true

    private val _mutableBannerFlow = MutableStateFlow<BannerType?>(calculateState())
    override val banner: Flow<BannerType?> =
        _mutableBannerFlow.combine(
            userService.profileFlow
        ) { _, _ ->
            return@combine calculateState()
        }

    /**
     * Priority order: empty legs, then fill profile for a signed-in user lacking an email or a
     * first name, then invite friend, otherwise null.
     */
    private fun calculateState(): BannerType? {
        if (appSettingsService.canEmptyLegsBannerShow) return BannerType.EmptyLegsBanner()
        val isFullAccount = userService.currentUser?.email != null
                && userService.currentUser?.firstName.isNullOrEmpty().not()
        if (fillAccountBannerVisibility &&
            userService.currentUser != null &&
            isFullAccount.not()
        ) {
            return BannerType.FillProfileBanner(
                type = calculateFillProfileBannerType()
            )
        }
        return if (appSettingsService.canInviteFriendCardShow) BannerType.InviteFriendBanner() else null
    }

    private fun calculateFillProfileBannerType(): FillAccountBannerType {
        val userModel = userService.currentUser

        // Example: an empty first name with an email set gives NameRequired, while a null name
        // with no email falls through to All.
        if (userModel?.name?.firstName.isNullOrEmpty().not() || userModel?.email != null) {
            return if (userModel?.name?.firstName?.isEmpty() == true) {
                FillAccountBannerType.NameRequired
            } else {
                when (userModel?.email) {
                    null -> FillAccountBannerType.EmailRequired
                    else -> FillAccountBannerType.All
                }
            }
        }
        return FillAccountBannerType.All
    }

    override fun closeBanner(type: BannerType) {
        when (type) {
            is BannerType.InviteFriendBanner -> appSettingsService.canInviteFriendCardShow = false
            is BannerType.EmptyLegsBanner -> appSettingsService.canEmptyLegsBannerShow = false
            else -> fillAccountBannerVisibility = false
        }
        // Each recomputed BannerType is a new instance with identity equality, so the state flow
        // sees a change and combine runs again.
        _mutableBannerFlow.tryEmit(calculateState())
    }
}
