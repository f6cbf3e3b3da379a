/*
 * Kodein type token for binding and retrieving the PaymentSdkLauncher implementation.
 */
package ru.obrorio.flighttaxi

import org.kodein.di.TypeReference

import ru.obrorio.flighttaxi.core.delegates.interfaces.PaymentSdkLauncher

class PaymentSdkLauncherRef : TypeReference<PaymentSdkLauncher>()
