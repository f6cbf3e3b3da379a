// Stand-in for the AppsFlyer SDK (the outside attribution and analytics service): standard event
// names.
package com.appsflyer

object AFInAppEventType {
    const val INITIATED_CHECKOUT = "af_initiated_checkout"
}
