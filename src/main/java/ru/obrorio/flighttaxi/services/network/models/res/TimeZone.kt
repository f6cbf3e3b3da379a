/*
 * Holds a zone's GMT offset and optional daylight-saving start and end strings.
 */
package ru.obrorio.flighttaxi.services.network.models.res

data class TimeZone(
    val gmtOffset: Int,
    val dstStart: String?,
    val dstEnd: String?,
) {
    companion object {
        /**
         * A fixed sample with offset 60 and no daylight-saving period.
         */
        val mock = TimeZone(gmtOffset = 60, dstStart = null, dstEnd = null)
    }
}
