package ru.obrorio.flighttaxi.modules.profile.devmenu

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.extensions.dismiss

import ru.obrorio.flighttaxi.core.config.RemoteConfig

/**
 * Switches the backend: the environment, its API version and the app id; save applies the choice.
 */
class DeveloperMenuBone : Phalanx(), KodeinGlobalAware {
    override val seed: () -> DeveloperMenuFragment = { DeveloperMenuFragment() }

    private val remoteConfig: RemoteConfig by instance()

    val urls: List<String>
        get() = remoteConfig.getEnvironments().map { it.baseUrl }

    val apiVersions: List<String>
        get() = remoteConfig.getEnvironments().firstOrNull { it.baseUrl == screenState.selectedUrl }?.path.orEmpty()

    val appIds: List<String>
        get() = remoteConfig.getApiVersions().toList()

    var screenState by mutableStateOf(currentState())
        private set

    private fun currentState(): DevMenuScreenState {
        val url = remoteConfig.apiBaseUrl
        val env = remoteConfig.getEnvByUrl(url)
        return DevMenuScreenState(
            selectedUrl = env?.baseUrl ?: url,
            selectedApiVersion = env?.let { url.substringAfter(it.baseUrl).trim('/') }.orEmpty(),
            selectedAppId = remoteConfig.appId
        )
    }

    /**
     * A new environment starts on its first API version.
     */
    fun selectUrl(url: String) {
        screenState = screenState.copy(selectedUrl = url)
        screenState = screenState.copy(selectedApiVersion = apiVersions.firstOrNull() ?: screenState.selectedApiVersion)
    }

    fun selectApiVersion(version: String) {
        screenState = screenState.copy(selectedApiVersion = version)
    }

    fun selectAppId(appId: String) {
        screenState = screenState.copy(selectedAppId = appId)
    }

    fun save() {
        remoteConfig.saveConfig(screenState)
        dismiss()
    }

    fun close() = dismiss()
}
