/*
 * Read-only resource on "/aircraft-food/list" that decodes Food with FoodKodable and offers a list
 * operation through Listable; ApiService is resolved from the global Kodein container on first
 * use.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Listable
import pro.sollarex.shu.resource.ro
import ru.obrorio.flighttaxi.services.network.models.res.Food
import ru.obrorio.flighttaxi.services.network.models.res.FoodKodable

object FoodList : ShuROResource<Food> by ro(
    Kodein.global.direct.instance<ApiService>(),
    "/aircraft-food/list",
    decoder = FoodKodable.decoder
),
    Listable
