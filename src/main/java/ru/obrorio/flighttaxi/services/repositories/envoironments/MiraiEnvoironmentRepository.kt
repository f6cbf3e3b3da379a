/*
 * Fetches the app config environments and keeps them in environments. A fetch started while
 * another is still running returns false and leaves the list as it is.
 */
package ru.obrorio.flighttaxi.services.repositories.envoironments

import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.core.config.RemoteConfigEnv
import ru.obrorio.flighttaxi.services.network.GetAppConfig

class MiraiEnvoironmentRepository : IEnvoironmentRepository {

    private var fetchInProcess = false
    override var environments = emptyList<RemoteConfigEnv>()
        private set

    override suspend fun fetch(): Boolean {
        if (fetchInProcess) {
            return false
        }

        fetchInProcess = true

        // A failed or empty result replaces the previous list with an empty one.
        environments = GetAppConfig.list()
            .getOrNull()?.value.orEmpty()

        fetchInProcess = false

        return true
    }
}
