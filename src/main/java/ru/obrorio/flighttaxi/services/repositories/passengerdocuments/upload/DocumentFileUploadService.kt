/*
 * Uploads one local document file to the ticket-passport endpoint as a multipart request and turns
 * the HTTP outcome into a DocumentFileUploadResult. Dependencies come from the global Kodein
 * container. The base URL is captured once at construction, while the access token is read on
 * every upload, after the user is refreshed. A 400 response is decoded as an API error whose code
 * selects WrongFormat or Unknown, a 413 becomes WrongSize, and any other failure becomes Unknown.
 */
package ru.obrorio.flighttaxi.services.repositories.passengerdocuments.upload

import android.net.Uri
import androidx.core.net.toFile
import com.github.kittinunf.fuel.core.FileDataPart
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.extensions.authentication
import com.github.kittinunf.fuel.core.interceptors.LogResponseInterceptor
import com.github.kittinunf.fuel.coroutines.awaitStringResult
import com.github.kittinunf.result.Result
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.kodable.core.utils.dekode
import ru.obrorio.flighttaxi.core.config.RemoteConfig
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.network.errors.ApiErrorKodable
import ru.obrorio.flighttaxi.services.network.models.res.PassportTicketKodable
import ru.obrorio.flighttaxi.services.profile.UserService
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.UploadErrorType

class DocumentFileUploadService : KodeinGlobalAware {

    private val remoteConfig by instance<RemoteConfig>()

    /**
     * Captured at construction, which resolves remoteConfig at that point; later changes to the
     * config value do not reach this service.
     */
    private val apiBaseUrl = remoteConfig.apiBaseUrl

    private val uploadUrlPath = "ticket-passport/add-files"

    private val appSettings by instance<AppSettingsService>()

    private val userService by instance<UserService>()

    private val manager = FuelManager.instance
        .addResponseInterceptor(LogResponseInterceptor)

    suspend fun uploadFile(
        fileUri: String,
        ticketId: String
    ): DocumentFileUploadResult {

        // toFile accepts only file-scheme URIs and throws for any other scheme, before any network
        // call is made.
        val file = Uri.parse(fileUri).toFile()

        // Awaited before the token is read below, so the bearer header carries the token stored
        // after the refresh.
        userService.refreshUser()

        // The path is joined by plain concatenation, so apiBaseUrl must end with a slash for the
        // request path to come out right.
        val result = manager.upload(
            path = apiBaseUrl + uploadUrlPath,
            parameters = mapOf(
                "ticket_id" to ticketId
            ).toList()
        )
            .add(
                FileDataPart(file, name = "files", filename = file.name)
            )
            .authentication()
            .bearer(token = appSettings.apiAccessToken ?: "")
            .header(
                mapOf(
                    "application" to "android_gamma_1.5",
                    "accept_language" to "ru"
                )
            )
            .awaitStringResult()

        return when (result) {
            is Result.Success -> {
                // Exceptions from decoding the response body are not turned into a Failure here;
                // they propagate to the caller.
                DocumentFileUploadResult.Success(
                    PassportTicketKodable.dekode(result.value)
                )
            }
            is Result.Failure -> {

                val errorType = if (result.error.response.statusCode == 400) {
                    val error =
                        ApiErrorKodable.dekode(String(result.error.response.data)).code
                    if (error == "FILE_EXTENSION_INVALID") {
                        UploadErrorType.WrongFormat
                    } else {
                        UploadErrorType.Unknown
                    }
                } else if (result.error.response.statusCode == 413) {
                    UploadErrorType.WrongSize
                } else {
                    UploadErrorType.Unknown
                }

                DocumentFileUploadResult.Failure(errorType)
            }
        }
    }

}
