package com.weldaza.sdk.components.keyboard.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.weldaza.sdk.components.keyboard.keyboard.controllers.KeyboardController
import com.weldaza.sdk.components.keyboard.keyboard.layouts.NumberKeyboardLayout

/**
 * An on-screen keyboard for the registered fields. NUMBER fields get the digit pad here instead
 * of the system keyboard; QWERTY fields keep the system keyboard. The pad opens when such a field
 * takes the focus and closes when the focus leaves or DONE is pressed.
 */
class CustomKeyboardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    enum class KeyboardType {
        NUMBER,
        QWERTY
    }

    private var showDoneButton = true
    private var canBeHidden = true
    private var alwaysShow = false
    private var active = true
    private var expanded = false
    private var focusedField: EditText? = null
    private var callbacks: CustomKeyboardCallbacks? = null
    private val fieldFocusListeners = HashMap<EditText, View.OnFocusChangeListener?>()

    init {
        orientation = VERTICAL
        visibility = View.GONE
    }

    fun setShowDoneButton(show: Boolean) {
        showDoneButton = show
    }

    fun setCanBeHidden(canBeHidden: Boolean) {
        this.canBeHidden = canBeHidden
    }

    fun setColor(color: Int) {
        setBackgroundColor(color)
    }

    fun setAlwaysShow(alwaysShow: Boolean) {
        this.alwaysShow = alwaysShow
        if (alwaysShow && !expanded) {
            translateLayout()
        }
    }

    fun setActive(active: Boolean) {
        this.active = active
        isEnabled = active
    }

    fun setCallbacks(callbacks: CustomKeyboardCallbacks?) {
        this.callbacks = callbacks
    }

    fun isExpanded(): Boolean = expanded

    /**
     * A focus listener the field had before its first registration keeps being called.
     */
    fun registerEditText(type: KeyboardType, field: EditText) {
        if (!fieldFocusListeners.containsKey(field)) {
            fieldFocusListeners[field] = field.onFocusChangeListener
        }
        val fieldFocusListener = fieldFocusListeners[field]
        if (type != KeyboardType.NUMBER) {
            field.setOnFocusChangeListener { view, hasFocus ->
                fieldFocusListener?.onFocusChange(view, hasFocus)
                callbacks?.onFieldFocusChange(field, hasFocus)
            }
            return
        }
        field.showSoftInputOnFocus = false
        field.setOnFocusChangeListener { view, hasFocus ->
            fieldFocusListener?.onFocusChange(view, hasFocus)
            callbacks?.onFieldFocusChange(field, hasFocus)
            if (hasFocus) {
                focusedField = field
                triggerKeyboard()
            } else if (focusedField === field) {
                focusedField = null
                if (expanded && !alwaysShow) {
                    post { if (focusedField == null && expanded) translateLayout() }
                }
            }
        }
        field.setOnClickListener {
            if (field.hasFocus()) {
                focusedField = field
                triggerKeyboard()
            }
        }
    }

    /**
     * Opens the pad for the focused field, or rebuilds it there when it is already open.
     */
    fun triggerKeyboard() {
        val field = focusedField ?: return
        if (!active) return
        removeAllViews()
        val controller = object : KeyboardController(field, { if (canBeHidden && !alwaysShow) translateLayout() }) {
            override fun onKeyStroke(c: Char) {
                if (active) super.onKeyStroke(c)
            }

            override fun onKeyStroke(key: SpecialKey) {
                if (active) super.onKeyStroke(key)
            }
        }
        val layout = NumberKeyboardLayout(context, controller)
        layout.showDoneButton = showDoneButton
        layout.hasNextFocus = controller.hasNextFocus()
        layout.createKeyboard()
        addView(layout)
        if (!expanded) {
            translateLayout()
        }
    }

    /**
     * Shows the pad when it is hidden and hides it when it is shown.
     */
    fun translateLayout() {
        expanded = !expanded
        visibility = if (expanded) View.VISIBLE else View.GONE
        callbacks?.onKeyboardStateChange(expanded)
    }
}
