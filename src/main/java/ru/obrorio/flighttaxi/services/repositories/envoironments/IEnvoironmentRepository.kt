/*
 * Contract for fetching remote config environments and exposing the last fetched list.
 */
package ru.obrorio.flighttaxi.services.repositories.envoironments

import ru.obrorio.flighttaxi.core.config.RemoteConfigEnv

interface IEnvoironmentRepository {
    suspend fun fetch(): Boolean
    val environments: List<RemoteConfigEnv>
}
