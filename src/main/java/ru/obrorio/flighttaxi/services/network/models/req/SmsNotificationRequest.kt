/*
 * Holds an SMS notification flag; the inner class Out exposes it as value.
 */
package ru.obrorio.flighttaxi.services.network.models.req

class SmsNotificationRequest(val isActive: Boolean) {
	inner class Out {
		val value = isActive
	}
}
