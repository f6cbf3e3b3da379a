// Stand-in for Firebase Dynamic Links (the outside link-shortening service): a short link that the
// same stand-in resolves back (FirebaseDynamicLinks.getDynamicLink).
package com.google.firebase.dynamiclinks

import android.net.Uri

class ShortDynamicLink internal constructor(val shortLink: Uri?) {

    object Suffix {
        const val UNGUESSABLE = 1
        const val SHORT = 2
    }
}
