/*
 * A round 75dp keypad button that reads its digit and letter caption from XML attributes. On each
 * click it gives haptic feedback and reports the digit to its listener.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.views

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.extensions.dp
import ru.obrorio.flighttaxi.databinding.ViewNumPadBtnBinding

class NumPadBtn @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewWithListener {

    /**
     * This is declared before the init block, so the inflated views already exist when initAttrs
     * writes into them.
     */
    private val binding = ViewNumPadBtnBinding.inflate(LayoutInflater.from(context), this)

    override var listener: NumPadBtnListener? = null

    /**
     * Stays 0 when there are no attrs or the btnValue attribute is absent.
     */
    private var btnValue: Int = 0

    init {
        initAttrs()

        setBackgroundResource(R.drawable.grey_circle)


        layoutParams = LayoutParams(75.dp, 75.dp)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The listener is read at click time, so it can be assigned before or after attachment.
        setOnClickListener {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            listener?.btnWasClicked(btnValue)
        }
    }

    private fun initAttrs() {
        attrs?.let { attrs ->
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumPadBtn)

            btnValue = typedArray.getInt(R.styleable.NumPadBtn_btnValue, 0)
            val letters = typedArray.getString(R.styleable.NumPadBtn_btnLetters)

            binding.btnTitle.text = btnValue.toString()
            binding.btnLetters.text = letters?.uppercase()

            // The typed array must be recycled once reading is done.
            typedArray.recycle()
        }
    }
}
