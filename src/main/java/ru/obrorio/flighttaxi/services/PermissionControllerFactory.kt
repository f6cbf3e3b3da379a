/*
 * Builds a PermissionController from three resolved dependencies: a Context, a permission dialog
 * controller and the app settings service.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.core.permissions.PermissionController

object PermissionControllerFactory : (NoArgSimpleBindingKodein<*>) -> PermissionController {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): PermissionController {
        // Only the Context uses tag App. The dialog controller is requested by its
        // IPermissionDialogController interface and gets whatever is bound to that interface
        // untagged, and the settings service is untagged too.
        return PermissionController(
            context = singleton.dkodein.Instance(type = TT(PermissionControllerFactoryContextType()), tag = App),
            dialogController = singleton.dkodein.Instance(type = TT(PermissionControllerFactoryPermissionDialogControllerType()), tag = null),
            appSettingsService = singleton.dkodein.Instance(type = TT(PermissionControllerFactoryAppSettingsType()), tag = null)
        )
    }
}
