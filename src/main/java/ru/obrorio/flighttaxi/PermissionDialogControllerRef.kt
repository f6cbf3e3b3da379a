/*
 * Kodein type token for binding and retrieving the IPermissionDialogController implementation by
 * type.
 */
package ru.obrorio.flighttaxi

import org.kodein.di.TypeReference

import ru.obrorio.flighttaxi.core.dialogs.controllers.IPermissionDialogController

class PermissionDialogControllerRef : TypeReference<IPermissionDialogController>()
