package ru.obrorio.flighttaxi.modules.profile.devmenu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each field holds one shared composable lambda instance created once for the whole process. The
 * casts are unchecked, so each declared type must match the wrapped lambda's parameters or calls
 * fail at run time.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsDeveloperMenuFragment {
    @JvmField
    val lambda1: Function3<String, Composer, Int, Unit> =
        composableLambdaInstance(266068437, false,
            ComposableSingletonsDeveloperMenuFragment1
        ) as Function3<String, Composer, Int, Unit>

    @JvmField
    val lambda2: Function3<String, Composer, Int, Unit> =
        composableLambdaInstance(-437418676, false,
            ComposableSingletonsDeveloperMenuFragment2
        ) as Function3<String, Composer, Int, Unit>

    @JvmField
    val lambda3: Function3<String, Composer, Int, Unit> =
        composableLambdaInstance(1701421197, false,
            ComposableSingletonsDeveloperMenuFragment3
        ) as Function3<String, Composer, Int, Unit>

    @JvmField
    val lambda4: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(1240727428, false,
            ComposableSingletonsDeveloperMenuFragment4
        ) as Function3<RowScope, Composer, Int, Unit>

    @JvmField
    val lambda5: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1111853530, false,
            ComposableSingletonsDeveloperMenuFragment5
        ) as Function3<RowScope, Composer, Int, Unit>

    @JvmField
    val lambda6: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(333965839, false,
            ComposableSingletonsDeveloperMenuFragment6
        ) as Function3<RowScope, Composer, Int, Unit>
}
