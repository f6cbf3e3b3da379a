/*
 * A layout that collects a four-digit PIN from its number-pad children and offers biometric
 * sign-in as an alternative. Each digit press arrives through btnWasClicked, which advances the
 * dot indicator and appends to pinCode, and every change to pinCode is broadcast to the registered
 * delegates. Child listeners and the delete button are wired only in onAttachedToWindow, so input
 * works only once the view is attached. Biometric setup runs only when showBiometricBtnItNeeded is
 * called, and a successful prompt is also reported to the delegates.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.views

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.databinding.ViewPincodeBinding
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeFragment.State

class PinCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), NumPadBtnListener, KodeinGlobalAware {

    val pinCodeDelegate = MulticastDelegate<EnterPincodeDelegate>()

    val app: Application by instance()

    var pinCode: String = ""
        /**
         * The setter is private, so only this view edits the code, and any assignment, even to the
         * same value, fires pinCodeWasChanged.
         */
        private set(value) {
            field = value
            pinCodeDelegate.invoke { it.pinCodeWasChanged(this) }
        }
    var state: State = State.create

    private val binding: ViewPincodeBinding = ViewPincodeBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        binding.pointContainer.releaseEnabled()
    }

    private fun setPinCodeNum(num: String) {
        // A fifth press leaves pinCode untouched, so the setter is not run and delegates get no
        // event.
        if (pinCode.length != 4) {
            pinCode += num
        }
    }

    private fun removeLastSymbolFromPinCode() {
        // Won't throw exception if pin code is empty
        pinCode = pinCode.dropLast(1)
    }

    @Suppress("unused")
    fun hideBiometricBtn() {
        binding.biometricBtn.isVisible = false
    }

    @Suppress("unused")
    fun showBiometricBtnItNeeded() {
        bindBiometricBtn()
    }

    fun showErrorState() {
        binding.pointContainer.showErrorState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only direct children that implement ViewWithListener get this view as their listener.
        children.mapNotNull { it as? ViewWithListener }.forEach {
            it.listener = this
        }
        binding.deleteBtn.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            binding.pointContainer.digitalWasDeleted()
            removeLastSymbolFromPinCode()
        }
    }

    private fun bindBiometricBtn() {
        val biometricType = calculateBiometricType()
        // Only none returns early, so every detected hardware type continues to the button setup
        // below.
        when (biometricType) {
            BiometricType.fingerPrint -> {}
            BiometricType.faceId -> {}
            BiometricType.iris -> {}
            BiometricType.none -> return
        }
        // The prompt opens by itself only in the enter state with biometrics usable; otherwise the
        // user must tap the button.
        if (checkBiometricAvailability() && state == State.enter) {
            startBiometricAuthFlow()
        }
        binding.biometricBtn.setOnClickListener {
            startBiometricAuthFlow()
        }
        biometricType.btnIconResId?.let { iconResId ->
            binding.biometricBtn.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, iconResId, null
                )
            )
        }
    }

    private fun startBiometricAuthFlow() {
        // The prompt needs a FragmentActivity; if the application is not App or its current
        // activity is not a FragmentActivity, nothing is shown.
        val activity = (app as? App)?.currentActivity as? FragmentActivity ?: return
        val biometricPrompt = BiometricPrompt(
            activity,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    pinCodeDelegate.invoke { it.successfulBiometricAuth() }
                }
            }
        )
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(resources.getString(R.string.biometric_dialog_title))
            .setNegativeButtonText(resources.getString(R.string.cancelation_string))
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    private fun checkBiometricAvailability(): Boolean {
        val biometricManager = BiometricManager.from(context)
        // BIOMETRIC_WEAK accepts both weak and strong biometric sensors as usable.
        val bManResult = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        return bManResult == BiometricManager.BIOMETRIC_SUCCESS
    }

    private fun calculateBiometricType(): BiometricType {
        // Button visibility is set here as a side effect, even when the method then returns none.
        binding.biometricBtn.isVisible = checkBiometricAvailability()
        val pm: PackageManager = context.packageManager
        // The first matching feature wins, so a device with both fingerprint and face hardware
        // reports fingerPrint.
        return when {
            pm.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) -> {
                BiometricType.fingerPrint
            }
            pm.hasSystemFeature(PackageManager.FEATURE_FACE) -> {
                BiometricType.faceId
            }
            pm.hasSystemFeature(PackageManager.FEATURE_IRIS) -> {
                BiometricType.iris
            }
            else -> BiometricType.none
        }
    }

    @Suppress("MagicNumber")
    fun clearNumPadPoints() {
        // Assigning through the setter also tells delegates that the code is now empty.
        pinCode = ""
        binding.pointContainer.releaseEnabled()
    }

    override fun btnWasClicked(num: Int) {
        binding.pointContainer.digitalWasAdded()
        // The digit becomes its decimal text, so pressing 7 on code "12" gives "127".
        setPinCodeNum(num.toString())
    }
}
