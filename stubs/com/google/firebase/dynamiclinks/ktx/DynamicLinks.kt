// Stand-in for Firebase Dynamic Links' Kotlin extensions (the outside link-shortening service);
// see FirebaseDynamicLinks.
package com.google.firebase.dynamiclinks.ktx

import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

fun FirebaseDynamicLinks.shortLinkAsync(suffix: Int, init: DynamicLink.Builder.() -> Unit): Task<ShortDynamicLink> =
    buildShortDynamicLink(DynamicLink.Builder().apply(init), suffix)

fun DynamicLink.Builder.navigationInfoParameters(init: DynamicLink.NavigationInfoParameters.Builder.() -> Unit) {
    navigationInfo = DynamicLink.NavigationInfoParameters.Builder().apply(init)
}

fun DynamicLink.Builder.androidParameters(init: DynamicLink.AndroidParameters.Builder.() -> Unit) {
    android = DynamicLink.AndroidParameters.Builder().apply(init)
}

fun DynamicLink.Builder.iosParameters(bundleId: String, init: DynamicLink.IosParameters.Builder.() -> Unit) {
    ios = DynamicLink.IosParameters.Builder(bundleId).apply(init)
}

fun DynamicLink.Builder.googleAnalyticsParameters(init: DynamicLink.GoogleAnalyticsParameters.Builder.() -> Unit) {
    analytics = DynamicLink.GoogleAnalyticsParameters.Builder().apply(init)
}

fun DynamicLink.Builder.socialMetaTagParameters(init: DynamicLink.SocialMetaTagParameters.Builder.() -> Unit) {
    socialMetaTags = DynamicLink.SocialMetaTagParameters.Builder().apply(init)
}
