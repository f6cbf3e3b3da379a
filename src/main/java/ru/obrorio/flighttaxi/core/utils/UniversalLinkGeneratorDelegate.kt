/*
 * Turns a deep-link Uri into a Firebase short dynamic link. It fills in Android, iOS, analytics
 * and social preview settings, and picks the title and description by the entity's subtype.
 * suspendCoroutine bridges the Firebase task callback into a coroutine, so callers either wait for
 * the short link string or get its error thrown. Context and remote config come from the global
 * Kodein container, and the domain prefix is read again on every call.
 */
package ru.obrorio.flighttaxi.core.utils

import android.content.Context
import android.net.Uri
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.googleAnalyticsParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.navigationInfoParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.config.RemoteConfig

class UniversalLinkGeneratorDelegate: UniversalLinkGenerator, KodeinGlobalAware {

    private val context: Context by instance(App)
    private val remoteConfig: RemoteConfig by instance()

    /**
     * Used as the preview image whenever the entity supplies no image.
     */
    private val defaultImage = "https://image.app.example/s/common/logo_bg.png"

    override suspend fun generateUniversalLink(uri: Uri, entity: DynamicLinkDataHolder): String {
        // Create dynamic link
        val (desc, linkImage, price, currency) = entity

        // The coroutine resumes with the short link on success, or with the task's error on failure.
        return suspendCoroutine { cont ->
            Firebase.dynamicLinks.shortLinkAsync(ShortDynamicLink.Suffix.SHORT) {
                link = uri
                domainUriPrefix = remoteConfig.dynamicLinkUrl

                // Navigation info parameters
                navigationInfoParameters {
                    forcedRedirectEnabled = false
                }

                // Android parameters
                androidParameters {
                    fallbackUrl
                    minimumVersion = 6
                }

                // iOS parameters
                iosParameters("YOUR_IOS_BUNDLE_ID") {
                    appStoreId = "YOUR_APP_STORE_ID"
                    minimumVersion = "1.4"
                }
                googleAnalyticsParameters {
                    source = "ticket_sharing"
                }

                // Set social meta tags
                socialMetaTagParameters {
                    // A search entity gets a localized title, a tailored offer gets an empty
                    // title, and any other subtype gets a different localized string.
                    title = when (entity) {
                        is DynamicLinkDataHolder.SearchLinkDataHolder -> {
                            context.getString(R.string.flight_options_ready_to_order_with_mirai_flights)
                        }
                        is DynamicLinkDataHolder.TailoredOfferDataHolder -> {
                            ""
                        }
                        else -> {
                            context.resources.getString(R.string.cmn_ilikethisopt_txt)
                        }
                    }
                    // Only the subtypes not matched above get price and currency appended. For
                    // example, a desc of "Moscow", a price that prints as 120 and a currency of
                    // EUR give "Moscow - 120 EUR".
                    description = when (entity) {
                        is DynamicLinkDataHolder.SearchLinkDataHolder -> {
                            desc
                        }
                        is DynamicLinkDataHolder.TailoredOfferDataHolder -> {
                            desc
                        }
                        else -> {
                            "$desc - $price $currency"
                        }
                    }
                    imageUrl = Uri.parse(linkImage ?: defaultImage)
                }
            }
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        val shortLink = it.result.shortLink.toString()
                        cont.resume(shortLink)
                    } else {
                        // When the task reports no exception, a new IllegalStateException still
                        // ends the wait, so the suspended caller is never left hanging.
                        cont.resumeWithException(it.exception ?: IllegalStateException("Short link creation failed"))
                    }
                }
        }

    }
}
