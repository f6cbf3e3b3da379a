package ru.obrorio.flighttaxi.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that does nothing; classes delegate to it and override only the callbacks they
 * need.
 */
class BaseTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
