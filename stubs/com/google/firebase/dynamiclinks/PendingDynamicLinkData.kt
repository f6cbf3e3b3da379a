// Stand-in for Firebase Dynamic Links (the outside link-shortening service): a resolved dynamic
// link, the deep link it carries and its UTM parameters.
package com.google.firebase.dynamiclinks

import android.net.Uri
import android.os.Bundle

class PendingDynamicLinkData internal constructor(val link: Uri?, val utmParameters: Bundle)
