/*
 * Type token that lets Kodein resolve IPermissionDialogController by its interface type for
 * PermissionControllerFactory.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference

import ru.obrorio.flighttaxi.core.dialogs.controllers.IPermissionDialogController

class PermissionControllerFactoryPermissionDialogControllerType : TypeReference<IPermissionDialogController>()
