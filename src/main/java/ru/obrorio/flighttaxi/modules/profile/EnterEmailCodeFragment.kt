/*
 * Shows a full-screen bottom sheet where the user types the code sent to bone.email and can submit
 * it to bone.verifyEmail, cancel, or request another code. A resend countdown starts from
 * bone.code.resend seconds. While it runs, the resend button is not clickable and the remaining
 * seconds replace its image. The timer is held on the bone, is cancelled in onStop, and is
 * restarted in onStart from the seconds that were left. showError reveals an error group, and a
 * resend click hides it again.
 */
package ru.obrorio.flighttaxi.modules.profile

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.delegates.implementations.WithLoaderDelegate
import ru.obrorio.flighttaxi.core.delegates.interfaces.WithLoader
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment
import ru.obrorio.flighttaxi.databinding.FragmentEnterEmailCodeBinding

class EnterEmailCodeFragment : FullScreenMiraiBottomSheetDialogFragment<EnterEmailCodeBone>(),
    WithLoader by WithLoaderDelegate() {

    /**
     * Set in onCreateView, so binding throws if it is read before that.
     */
    private var _binding: FragmentEnterEmailCodeBinding? = null
    val binding get() = _binding!!

    /**
     * secondsLeft tracks the running countdown, rounded up. pausedSeconds carries it from onStop
     * to onStart.
     */
    private var secondsLeft = 0
    private var pausedSeconds = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentEnterEmailCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the loader view to the dialog's window only when a dialog and window exist.
        dialog?.window?.run(this::addLoaderView)

        binding.title.text = getString(R.string.send_code_on_this_email_text, bone.email)
        binding.doneBtn.setOnClickListener {
            // Blank input is ignored, on top of the length check that disables the button.
            if (!binding.smsCode.text.isNullOrBlank()) {
                bone.verifyEmail(binding.smsCode.text.toString())
            }
        }

        binding.cancelBtn.setOnClickListener {
            bone.goBack()
        }

        binding.repeatCodeBtn.setOnClickListener {
            binding.errorGroup.visibility = View.GONE
            bone.resendCode()
        }

        checkTimeout(bone.code.resend)

        // Starts disabled until afterTextChanged sees at least four characters.
        binding.doneBtn.isEnabled = false

        binding.smsCode.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null s gives a null length, which keeps the button off. For example, a length
                // of 3 disables it and a length of 4 enables it.
                binding.doneBtn.isEnabled = s?.length.let { it != null && it > 3 }
            }
        })
    }

    /**
     * Zero lets a new code be requested at once. Any other value locks the resend button and
     * counts down from that many seconds.
     */
    fun checkTimeout(timeout: Int) {
        if (timeout == 0) {
            showRepeatCodeBtn()
        } else {
            binding.repeatCodeBtn.isClickable = false
            binding.timeoutText.visibility = View.VISIBLE
            binding.buttonImage.visibility = View.GONE

            startTimer(timeout)
        }
    }

    private fun startTimer(timeout: Int) {
        secondsLeft = timeout
        // Ticks every second for timeout seconds (30 gives 30000 ms) and replaces whatever timer
        // the bone held.
        bone.timer = object : CountDownTimer(timeout * 1000.toLong(), 1000) {

            override fun onTick(millisUntilFinished: Long) {
                binding.timeoutText.text = (millisUntilFinished / 1000).toString()
                // The label rounds down while secondsLeft rounds up. At 4500 ms left the label
                // reads 4 and secondsLeft is 5, so a restart does not shorten the wait.
                secondsLeft = ((millisUntilFinished + 999) / 1000).toInt()
            }

            override fun onFinish() {
                secondsLeft = 0
                showRepeatCodeBtn()
            }
        }
            .apply { start() }
    }

    override fun onStart() {
        super.onStart()
        // Restarts a countdown that onStop cancelled, with the seconds that were left.
        if (pausedSeconds > 0) {
            startTimer(pausedSeconds)
            pausedSeconds = 0
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops callbacks that would touch the binding after the view is gone; a cancelled timer
        // never calls onFinish, so onStart starts it again.
        bone.timer?.cancel()
        // If the countdown already finished, secondsLeft is 0 and onStart starts nothing.
        pausedSeconds = secondsLeft
    }

    private fun showRepeatCodeBtn() {
        binding.repeatCodeBtn.isClickable = true
        binding.timeoutText.visibility = View.GONE
        binding.buttonImage.visibility = View.VISIBLE
    }

    fun showError() {
        binding.errorGroup.visibility = View.VISIBLE
    }
}
