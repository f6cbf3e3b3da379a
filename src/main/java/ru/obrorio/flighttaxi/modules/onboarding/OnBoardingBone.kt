package ru.obrorio.flighttaxi.modules.onboarding

import org.kodein.di.generic.instance

import pro.sollarex.bones.Finger

import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeBone
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeFragment
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.onboarding.OnBoardingSkipEvent
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.profile.UserService

/**
 * The slides shown on the first launch. Finishing or skipping them marks onboarding as shown and
 * goes on to the main tabs (or to the PIN code for a user who is already signed in).
 */
class OnBoardingBone : AnalyticsPhalanx() {

    override val seed = { OnBoardingFragment() }

    private val appSettings: AppSettingsService by instance()
    private val userService: UserService by instance()

    /**
     * The slides, by their place among the onboarding slides the analytics events count.
     */
    val slides: List<Int> = listOf(0, 2)

    fun skip(page: Int) {
        sendAnalyticEvent(OnBoardingSkipEvent(slides[page]))
        finish()
    }

    fun finish() {
        appSettings.onboardingWasShown = true
        val next = when {
            userService.currentUser != null && appSettings.pincode != "none" -> PinCodeBone(PinCodeFragment.State.enter)
            userService.currentUser != null -> PinCodeBone(PinCodeFragment.State.create)
            else -> RootActivity.mainBone
        }
        oneOf<Finger>()?.replace(this, next)
    }
}
