/*
 * Defines a read-only resource for account records at "/account/list". It hands an ApiService from
 * the global Kodein container, the path and an Account decoder to ro, and marks the resource
 * Listable.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.conf.global
import org.kodein.di.direct

import pro.sollarex.shu.kodable.getDecoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Listable
import pro.sollarex.shu.resource.ro

import ru.obrorio.flighttaxi.services.network.models.res.Account
import ru.obrorio.flighttaxi.services.network.models.res.AccountKodable

/**
 * ApiService is resolved when this object is first initialized, so the global Kodein container
 * must already hold an untagged ApiService binding by then.
 */
object GetAccounts: ShuROResource<Account> by ro ( Kodein.global.direct.dkodein.Instance ( TT ( object : TypeReference<ApiService>() {} ), null ),
  path = "/account/list",
  decoder = AccountKodable.getDecoder ( )
), Listable
