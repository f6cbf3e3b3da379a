// Stand-in for Stripe's Google Pay launcher (the outside billing service): the Google Pay
// environment of a launcher.
package com.stripe.android.googlepaylauncher

enum class GooglePayEnvironment { Production, Test }
