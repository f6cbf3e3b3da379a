/*
 * Shows a PIN number pad whose mode comes from the bone's state: create, repeat or enter. The
 * forgot-code and biometric buttons appear only in enter mode. onViewCreated hides the keyboard,
 * hands the state to the pad, registers the bone with it, and then calls bindState to set the text
 * and buttons. showError and showAppNotification are called from outside to show feedback; both
 * clear the pad, and showError rebinds the screen after a delay.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.extensions.applyStatusBarOffset
import ru.obrorio.flighttaxi.databinding.FragmentEnterPincodeBinding
import ru.obrorio.flighttaxi.modules.pincodeauth.errors.AppNotification
import ru.obrorio.flighttaxi.navigation.BindingBaseFragment

/**
 * Фрагмент работы с пин-кодом:
 * - Ввод пин-кода
 * - Создание нового пин-кода
 */
class PinCodeFragment :
    BindingBaseFragment<PinCodeBone, FragmentEnterPincodeBinding>(FragmentEnterPincodeBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closes any open soft keyboard, using the root view's window token with no flags.
        bone.imm.hideSoftInputFromWindow(view.rootView.windowToken, 0)
        binding.numPadView.apply {
            // The pad receives the same state as the bone before bindState runs.
            state = bone.state
            pinCodeDelegate.addDelegate(bone)
        }
        bindState(bone.state)

        // The forgot-code button is visible only in enter mode, so logout can be triggered only
        // there.
        binding.forgotCode.setOnClickListener { bone.logout() }
    }

    /**
     * Задействование изменений стейта
     * @param state - стейт моли
     */
    private fun bindState(state: State) {
        binding.inviteText.setText(resources.getString(state.inviteTextResId))

        // The when covers all three states: create and repeat hide both extra buttons, and enter
        // shows them.
        when (state) {
            State.create, State.repeat -> {
                hideForgotCodeBtn()

                binding.numPadView.hideBiometricBtn()
            }
            State.enter -> {
                showForgotCodeBtn()

                // Whether the biometric button actually appears is decided inside numPadView.
                binding.numPadView.showBiometricBtnItNeeded()
            }
        }
    }

    fun showAppNotification(appNotification: AppNotification) {
        with(binding.errorPlateContainer) {
            // The status bar offset is applied again on every notification.
            applyStatusBarOffset()
        }

        binding.errorText.setText(resources.getString(appNotification.resId))
        // Only CommonSuccess gets green; every other notification gets red.
        val bgColor =
            if (appNotification is AppNotification.CommonSuccess) resources.getColor(
                R.color.app_green,
                null
            )
            else resources.getColor(R.color.app_red, null)
        binding.errorPlateContainer.setBackgroundColor(bgColor)

        // Each call starts its own coroutine in the fragment's lifecycle scope, so the pending
        // hide is dropped if that scope is cancelled.
        lifecycleScope.launch(Dispatchers.Main) {
            // Animates the plate's visibility change inside the PIN container.
            TransitionManager.beginDelayedTransition(binding.pinCodeContainer as ViewGroup)
            binding.errorPlateContainer.visibility = View.VISIBLE
            clearNumPad()
            // The plate stays visible for 1500 ms before it is hidden with another transition.
            delay(1500)
            TransitionManager.beginDelayedTransition(binding.pinCodeContainer as ViewGroup)
            binding.errorPlateContainer.visibility = View.GONE
        }
    }

    /**
     * Показать кнопку "забыл код"
     */
    private fun showForgotCodeBtn() {
        binding.forgotCode.visibility = View.VISIBLE
    }

    /**
     * Скрыть кнопку "забыл код"
     */
    private fun hideForgotCodeBtn() {
        binding.forgotCode.visibility = View.GONE
    }

    /**
     * Отображение ошибки
     */
    fun showError() {
        with(binding.inviteText) {
            // Switches the invite text to the error colour and the wrong-PIN message until
            // resetState runs.
            setTextColor(Color.parseColor("#EE7069"))
            setText(resources.getString(R.string.sectypinscr_wrongpin_alert))
        }
        binding.numPadView.showErrorState()
        // After 2000 ms, resetState undoes the error styling.
        lifecycleScope.launch {
            delay(2000)
            resetState()
        }
    }

    /**
     * Сброс к первичному включение фрагмента
     */
    private fun resetState() {
        // Restores black text, clears the pad and rebinds from bone.state as it is at that moment,
        // so a state changed during the delay is shown.
        val black = ResourcesCompat.getColor(resources, R.color.app_black, null)
        binding.inviteText.setTextColor(black)
        clearNumPad()
        bindState(bone.state)
    }

    /**
     * Очитстка цифр введеного пин-кода
     */
    private fun clearNumPad() {
        binding.numPadView.clearNumPadPoints()
    }

    override fun processBackPress() = false

    /**
     * Необходимые состояния фрагмента
     */
    enum class State(@StringRes val inviteTextResId: Int) {
        /**
         * Each state carries the string resource that bindState puts into the invite text.
         */
        create(R.string.sectypinscr_setup_title),
        enter(R.string.sectypinscr_enter_title),
        repeat(R.string.sectypinscr_repeat_title)
    }
}
