/*
 * Holds form fields that must also be Android Views, reads and writes values by field id, and runs
 * an optional combined validator whose errors are shown on the visible fields.
 */
package ru.obrorio.flighttaxi.core.form

import android.view.View

open class Form(
    val fields: Array<FormField>,
    private val validator: ComplexFormValueValidator? = null
) {

    /**
     * Hidden fields count as absent, so the first visible field with this id gives the value, and
     * with none the result is null.
     */
    fun get(id: Int): Any? {
        return fields.find { view ->
            view.getFieldId() == id && (view as View).visibility == View.VISIBLE
        }?.getValue()
    }

    /**
     * Unlike get, this writes to every field with the id, whether it is visible or not.
     */
    fun set(value: Any?, id: Int) {
        fields
            .filter { it.getFieldId() == id }
            .forEach {
                it.setValue(value)
            }
    }

    /**
     * With no validator the form counts as valid; when silent, errors are gathered but not shown.
     */
    fun formValidate(silent: Boolean = false): Boolean {
        return validator?.run {
            validate()
            if (isValid) return true

            val errors = fieldsErrors
            if (!silent) {
                val allDirtyFields = fields.filter { view ->
                    (view as View).visibility == View.VISIBLE
                }

                // Each visible field gets its first error or null, so a field that now passes
                // loses an earlier error.
                for (field in allDirtyFields) {
                    val fieldErrors =
                        errors.filter { error -> error.first == field }.map { it.second }
                    field.setError(fieldErrors.firstOrNull())
                }
            }
            return false
        } ?: true
    }
}
