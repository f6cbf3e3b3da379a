/*
 * Write-only Deletable resource for /empty-leg-subscription/remove with a Unit payload. Its
 * ApiService is taken from the global Kodein container when the object is first accessed.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.shu.kodable.getEncoder
import pro.sollarex.shu.resource.ShuWOResource
import pro.sollarex.shu.resource.wo
import pro.sollarex.shu.resource.operations.Deletable

object DeleteEmptyLegSubscription : ShuWOResource<Unit> by wo(
        Kodein.global.direct.instance<ApiService>(),
        "/empty-leg-subscription/remove",
        encoder = UnitKodable.getEncoder()
), Deletable
