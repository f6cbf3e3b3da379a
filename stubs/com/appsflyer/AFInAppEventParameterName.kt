// Stand-in for the AppsFlyer SDK (the outside attribution and analytics service): standard event
// parameter names.
package com.appsflyer

object AFInAppEventParameterName {
    const val PRICE = "af_price"
    const val CURRENCY = "af_currency"
    const val QUANTITY = "af_quantity"
}
