package ru.obrorio.flighttaxi.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import pro.sollarex.bones.Phalanx

/**
 * Screen fragment whose view comes from a ViewBinding made by bindingFactory.
 */
abstract class BindingBaseFragment<B : Phalanx, VB : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> VB
) : BaseFragment<B>() {

    private var _binding: VB? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    protected val binding: VB
        get() = checkNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingFactory(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
