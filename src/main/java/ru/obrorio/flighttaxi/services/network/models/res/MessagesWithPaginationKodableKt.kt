/*
 * Exposes the paginated messages codec through its class reference, as
 * MessagesWithPagination::class.MessagesWithPaginationKodable_kodable().
 */
package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

fun KClass<MessagesWithPagination>.MessagesWithPaginationKodable_kodable(): IKodable<MessagesWithPagination> =
    MessagesWithPaginationKodable
