/*
 * Immutable record of a chosen suggestion; passenger count, departure date and coupon are optional
 * and may be null.
 */
package ru.obrorio.flighttaxi.core.redux

import org.joda.time.DateTime
import ru.obrorio.flighttaxi.modules.details.Type

data class SelectedSuggestion(val suggestionId: String, val companyId: String, val type: Type, val pax: Int?, val departureDate: DateTime?, val couponId: String?)
