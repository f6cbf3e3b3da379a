/*
 * Extends a form field with a way to read and toggle whether it is enabled.
 */
package ru.obrorio.flighttaxi.core.form

interface EnabledFormField : FormField {
    fun isFieldEnable(): Boolean
    fun setFieldEnable(isEnabled: Boolean)
}
