package ru.obrorio.flighttaxi.modules.purchase

import android.os.Bundle
import android.view.View

import ru.obrorio.flighttaxi.databinding.FragmentReplenishAccountBinding
import ru.obrorio.flighttaxi.navigation.BindingBaseFragment

/**
 * The amount field and the pay button of a top-up.
 */
class ReplenishAccountFragment :
    BindingBaseFragment<ReplenishAccountBone, FragmentReplenishAccountBinding>(FragmentReplenishAccountBinding::inflate) {

    /**
     * The whole units typed in the field; anything else reads as 0.
     */
    val amount: Int
        get() = binding.replenishAmmount.text.toString().toDoubleOrNull()?.toInt() ?: 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bone.presetPrice?.let { binding.replenishAmmount.setText(it.toString()) }
        binding.payButton.setOnClickListener { bone.startReplenish() }
        bone.sendOpenReplenishScreenEvent()
    }
}
