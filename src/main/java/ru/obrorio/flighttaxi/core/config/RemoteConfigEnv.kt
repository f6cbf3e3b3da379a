/*
 * Describes one selectable server environment: its base URL, path, app ids and the links used when
 * it is selected.
 */
package ru.obrorio.flighttaxi.core.config

class RemoteConfigEnv(
    val title: String,
    val baseUrl: String,
    val path: List<String>,
    val appId: RemoteConfigAppId,
    val dynamicLinkUrl: String,
    val searchLinkAuthority: String,
    val supportUrl: String
) {
    val fullUrl = baseUrl + "/" + path
}
