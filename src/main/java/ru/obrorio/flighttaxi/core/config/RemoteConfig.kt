/*
 * Keeps the chosen API base URL, app id and Italian flag in step with AppSettingsService, and
 * resolves per-environment links from the repository's environment list. All three setters write
 * the field and then the settings service, while each field reads the service only once, at
 * construction. Each read of a link property searches for the selected environment again, by
 * matching base URLs against apiBaseUrl, and falls back to a fixed value when none matches.
 * saveConfig is the only place that changes the base URL and app id.
 */
package ru.obrorio.flighttaxi.core.config

import ru.obrorio.flighttaxi.modules.profile.devmenu.DevMenuScreenState
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.repositories.envoironments.IEnvoironmentRepository

class RemoteConfig(
    val appSettingsService: AppSettingsService,
    private val envRepository: IEnvoironmentRepository
) {
    var apiBaseUrl: String = appSettingsService.apiBaseUrl
        private set(value) {
            field = value
            appSettingsService.apiBaseUrl = value
        }

    var italianEnabled: Boolean = appSettingsService.italianEnabled
        set(value) {
            field = value
            appSettingsService.italianEnabled = value
        }

    var appId: String = appSettingsService.appId
        private set(value) {
            field = value
            appSettingsService.appId = value
        }

    fun getEnvironments(): List<RemoteConfigEnv> {
        return envRepository.environments
    }

    /**
     * Joins the android app id lists of every environment into one set, so an id shared by several
     * environments appears once.
     */
    fun getApiVersions(): Set<String> {
        return getEnvironments()
            .map { it.appId.android }
            .flatten()
            .toSet()
    }

    // First environment whose base URL is part of the given URL
    fun getEnvByUrl(envUrl: String): RemoteConfigEnv? {
        // The match is by substring, so when several base URLs occur in the same URL, list order
        // decides which one wins.
        return getEnvironments().find {
            envUrl.contains(it.baseUrl)
        }
    }

    private fun getSelectedEnv(): RemoteConfigEnv? = getEnvByUrl(apiBaseUrl)

    val dynamicLinkUrl: String get() =
        getSelectedEnv()?.dynamicLinkUrl ?: "https://link.travel.example/"
    val searchLinkAuthority: String get() =
        getSelectedEnv()?.searchLinkAuthority ?: "travel.example"
    val supportUrl: String get() =
        getSelectedEnv()?.supportUrl ?: "https://gate.travel.example/ru/order"

    fun saveConfig(state: DevMenuScreenState) {
        apiBaseUrl = state.selectedUrl + "/" + state.selectedApiVersion + "/"
        appId = state.selectedAppId
    }
}
