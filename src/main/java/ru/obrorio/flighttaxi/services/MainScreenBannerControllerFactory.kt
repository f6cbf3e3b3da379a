/*
 * Builds a MainScreenBannerController from the user service and the app settings service, each
 * taken from an untagged Kodein binding.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.core.utils.controllers.MainScreenBannerController
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.profile.UserService

internal object MainScreenBannerControllerFactory : (NoArgSimpleBindingKodein<*>) -> MainScreenBannerController {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): MainScreenBannerController {
        // The explicit type arguments fix the lookup keys to the UserService and
        // AppSettingsService interfaces rather than inferring them from the parameters.
        return MainScreenBannerController(
            userService = with(kodein) { instance<UserService>(tag = null) },
            appSettingsService = with(kodein) { instance<AppSettingsService>(tag = null) }
        )
    }
}
