/*
 * Listener callbacks for a form field's events: value changing or changed, return, focus, blur and
 * visibility change. Each has an empty default, so a listener overrides only the ones it needs.
 */
package ru.obrorio.flighttaxi.core.form

interface FormFieldDelegate {
    fun formFieldValueIsChanging(field: FormField, value: Any?) {
        /* Default implementation */
    }

    fun formFieldValueDidChanged(field: FormField, value: Any?) {
        /* Default implementation */
    }

    fun formFieldShouldReturn(field: FormField, value: Any?) {
        /* Default implementation */
    }

    fun formFieldFocus(field: FormField) {
        /* Default implementation */
    }

    fun formFieldBlur(field: FormField) {
        /* Default implementation */
    }

    fun formFieldVisibilityChanged(field: FormField) {
        /* Default implementation */
    }
}
