// Stand-in for Stripe's Google Pay launcher (the outside billing service). Unpaid unless a test
// says otherwise: Google Pay reports not ready and a payment sheet ends cancelled, until a test
// sets GooglePayLauncher.isReadyForTests / resultForTests.
package com.stripe.android.googlepaylauncher

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

class GooglePayLauncher(
    fragment: Fragment,
    config: Config,
    readyCallback: ReadyCallback,
    private val resultCallback: ResultCallback,
) {
    init {
        val isReady = isReadyForTests
        Handler(Looper.getMainLooper()).post { readyCallback.onReady(isReady) }
    }

    fun presentForPaymentIntent(clientSecret: String, label: String? = null) {
        val result = resultForTests
        Handler(Looper.getMainLooper()).post { resultCallback.onResult(result) }
    }

    data class Config(
        val environment: GooglePayEnvironment,
        val merchantCountryCode: String,
        val merchantName: String,
    )

    sealed class Result {
        object Completed : Result() {
            override fun toString() = "Completed"
        }

        object Canceled : Result() {
            override fun toString() = "Canceled"
        }

        data class Failed(val error: Throwable) : Result()
    }

    fun interface ReadyCallback {
        fun onReady(isReady: Boolean)
    }

    fun interface ResultCallback {
        fun onResult(result: Result)
    }

    companion object {
        /**
         * Test hook: what a launcher made from now on reports as Google Pay readiness.
         */
        @JvmStatic
        var isReadyForTests = false

        /**
         * Test hook: how a payment sheet presented from now on ends.
         */
        @JvmStatic
        var resultForTests: Result = Result.Canceled
    }
}
