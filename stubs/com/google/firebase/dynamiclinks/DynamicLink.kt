// Stand-in for Firebase Dynamic Links (the outside link-shortening service): the parameters a
// dynamic link is built from, set through the ktx DSL (shortLinkAsync { ... }).
package com.google.firebase.dynamiclinks

import android.net.Uri

class DynamicLink private constructor() {

    class Builder internal constructor() {
        var link: Uri? = null
        var domainUriPrefix: String? = null

        internal var navigationInfo: NavigationInfoParameters.Builder? = null
        internal var android: AndroidParameters.Builder? = null
        internal var ios: IosParameters.Builder? = null
        internal var analytics: GoogleAnalyticsParameters.Builder? = null
        internal var socialMetaTags: SocialMetaTagParameters.Builder? = null

        /**
         * The long form of the link: the prefix with the parameters in the query, under the names
         * that dynamic links use ("link", "afl", "amv", "ibi", "isi", "imv", "utm_source", "st",
         * "sd", "si", "efr").
         */
        internal fun buildLongLink(): Uri {
            val builder = Uri.parse(domainUriPrefix.orEmpty().trimEnd('/')).buildUpon()
            fun put(key: String, value: Any?) {
                if (value != null) builder.appendQueryParameter(key, value.toString())
            }
            put("link", link)
            android?.let {
                put("afl", it.fallbackUrl)
                put("amv", it.minimumVersion)
            }
            ios?.let {
                put("ibi", it.bundleId)
                put("isi", it.appStoreId)
                put("imv", it.minimumVersion)
            }
            analytics?.let {
                put("utm_source", it.source)
            }
            socialMetaTags?.let {
                put("st", it.title)
                put("sd", it.description)
                put("si", it.imageUrl)
            }
            navigationInfo?.let { put("efr", if (it.forcedRedirectEnabled) 1 else 0) }
            return builder.build()
        }
    }

    class NavigationInfoParameters private constructor() {
        class Builder internal constructor() {
            var forcedRedirectEnabled: Boolean = false
        }
    }

    class AndroidParameters private constructor() {
        class Builder internal constructor() {
            var fallbackUrl: Uri? = null
            var minimumVersion: Int? = null
        }
    }

    class IosParameters private constructor() {
        class Builder internal constructor(internal val bundleId: String) {
            var appStoreId: String? = null
            var minimumVersion: String? = null
        }
    }

    class GoogleAnalyticsParameters private constructor() {
        class Builder internal constructor() {
            var source: String? = null
        }
    }

    class SocialMetaTagParameters private constructor() {
        class Builder internal constructor() {
            var title: String? = null
            var description: String? = null
            var imageUrl: Uri? = null
        }
    }
}
