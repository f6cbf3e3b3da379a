/*
 * Builds a GPPaymentService with a new GooglePayProvider over the given ApiModule, so each call
 * gets its own provider and callbacks, with paymentMethods set to 1.
 */
package com.weldaza.sdk.service

import android.app.Activity
import com.weldaza.sdk.api.ApiModule

object GPServiceConfigure {
    fun configure(
        activity: Activity,
        apiModule: ApiModule,
        view: PaymentView,
        env: GPPaymentService.ENVIRONMENT
    ): GPPaymentService {

        val provider =
            GooglePayProvider(apiModule)

        return GPPaymentService(
            activity,
            view,
            env,
            1,
            provider
        )
    }
}
