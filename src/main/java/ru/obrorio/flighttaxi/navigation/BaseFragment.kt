package ru.obrorio.flighttaxi.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.persistance.BonePersisterInterface
import pro.sollarex.bones.ui.ScreenInterface

/**
 * Fragment of a screen bone: keeps the bone across recreation the way the bottom sheet bases do;
 * subclasses build their own view.
 */
abstract class BaseFragment<B : Phalanx> : Fragment(), ScreenInterface<B>, BonePersisterInterface<B> {
    override lateinit var bone: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BonePersisterInterface>.onCreate(savedInstanceState)
        super<Fragment>.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super<BonePersisterInterface>.onSaveInstanceState(outState)
        super<Fragment>.onSaveInstanceState(outState)
    }
}
