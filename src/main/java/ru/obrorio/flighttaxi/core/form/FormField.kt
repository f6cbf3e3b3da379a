/*
 * Describes one input of a Form: an id used for lookup, its value, an attached validator, a shown
 * error text, and an optional multicast of listeners.
 */
package ru.obrorio.flighttaxi.core.form

import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate

interface FormField {
    fun getFieldId(): Int

    fun getValidator(): FormFieldValidator?
    fun setValidator(validator: FormFieldValidator)

    fun getValue(): Any?
    fun setValue(value: Any?)

    fun getError(): String?
    fun setError(formattedError: String?)

    fun getMulticast(): MulticastDelegate<FormFieldDelegate>?

    fun clearAllFocus() {
        /* Default implementation */
    }
}
