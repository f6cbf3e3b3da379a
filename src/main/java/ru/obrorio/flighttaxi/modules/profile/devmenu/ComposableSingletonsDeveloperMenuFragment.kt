/*
 * Holds six composable lambdas that are created once and shared, so callers reuse the same
 * instances instead of building a new lambda on each composition. The first three take a String
 * and the last three take a RowScope receiver. Each also takes the Composer and an Int of change
 * flags that Compose passes through.
 */
package ru.obrorio.flighttaxi.modules.profile.devmenu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsDeveloperMenuFragment {
    /**
     * The integer is the group key Compose records for this lambda, and false creates the instance
     * untracked; the later fields follow the same pattern.
     */
    @JvmField
    val lambda1: Function3<String, Composer, Int, Any?> =
        composableLambdaInstance(266068437, false,
            ComposableSingletonsDeveloperMenuFragment1
        )

    @JvmField
    val lambda2: Function3<String, Composer, Int, Any?> =
        composableLambdaInstance(-437418676, false,
            ComposableSingletonsDeveloperMenuFragment2
        )

    @JvmField
    val lambda3: Function3<String, Composer, Int, Any?> =
        composableLambdaInstance(1701421197, false,
            ComposableSingletonsDeveloperMenuFragment3
        )

    @JvmField
    val lambda4: Function3<RowScope, Composer, Int, Any?> =
        composableLambdaInstance(1240727428, false,
            ComposableSingletonsDeveloperMenuFragment4
        )

    @JvmField
    val lambda5: Function3<RowScope, Composer, Int, Any?> =
        composableLambdaInstance(-1111853530, false,
            ComposableSingletonsDeveloperMenuFragment5
        )

    @JvmField
    val lambda6: Function3<RowScope, Composer, Int, Any?> =
        composableLambdaInstance(333965839, false,
            ComposableSingletonsDeveloperMenuFragment6
        )
}
