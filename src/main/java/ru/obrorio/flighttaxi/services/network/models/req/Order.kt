/*
 * Order data: the company and suggestion ids are required, and the coupon id is optional.
 */
package ru.obrorio.flighttaxi.services.network.models.req

data class Order(
	val companyId: String,
	val suggestionId: String,
	val couponId: String?
)
