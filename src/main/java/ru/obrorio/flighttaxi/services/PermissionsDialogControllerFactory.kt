/*
 * Supplies a PermissionsDialogController to a Kodein binding.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.obrorio.flighttaxi.core.dialogs.controllers.PermissionsDialogController

object PermissionsDialogControllerFactory : (NoArgSimpleBindingKodein<*>) -> PermissionsDialogController {
    /**
     * The binding context is not read, because the dialog controller is built with no constructor
     * arguments.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): PermissionsDialogController {
        return PermissionsDialogController()
    }
}
