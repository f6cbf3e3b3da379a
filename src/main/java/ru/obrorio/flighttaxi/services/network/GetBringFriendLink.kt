/*
 * Defines a read-only resource for the bring-friend link at "/profile/get-bring-friend-link". It
 * decodes the response with StringKodable and is marked Readable rather than Listable.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.conf.global
import org.kodein.di.direct

import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.shu.kodable.getDecoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Readable
import pro.sollarex.shu.resource.ro

/**
 * The resource type is plain String, so the whole decoded body is handed to callers with no model
 * type around it.
 */
object GetBringFriendLink: ShuROResource<String> by ro ( Kodein.global.direct.dkodein.Instance ( TT ( object : TypeReference<ApiService>() {} ), null ),
  path = "/profile/get-bring-friend-link",
  decoder = StringKodable.getDecoder ( )
), Readable
