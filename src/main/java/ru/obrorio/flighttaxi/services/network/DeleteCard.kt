/*
 * Write-only resource for /card/remove, marked Deletable, with a Unit payload encoded by
 * UnitKodable. Its ApiService comes from the global Kodein container on first access.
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

object DeleteCard : ShuWOResource<Unit> by wo(
        Kodein.global.direct.instance<ApiService>(),
        "/card/remove",
        encoder = UnitKodable.getEncoder()
), Deletable
