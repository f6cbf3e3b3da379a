/*
 * Write-only resource on "/swift-details/remove" that encodes a Unit body and adds the Deletable
 * operation; ApiService comes from the global Kodein container at first access.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.ShuWOResource
import pro.sollarex.shu.resource.operations.Deletable
import pro.sollarex.shu.resource.wo

object DeleteSwiftDetail : ShuWOResource<Unit> by wo(
    Kodein.global.direct.instance<ApiService>(),
    "/swift-details/remove",
    encoder = UnitKodable.encoder
),
    Deletable
