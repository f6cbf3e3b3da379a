/*
 * Kodein type token for binding and retrieving the IPermissionController implementation.
 */
package ru.obrorio.flighttaxi

import org.kodein.di.TypeReference

import ru.obrorio.flighttaxi.core.permissions.IPermissionController

class PermissionControllerRef : TypeReference<IPermissionController>()
