/*
 * Base for validators: validate() clears the error list, runs the subclass's doValidate() and
 * stores the result in isValid, which only this class can set.
 */
package ru.obrorio.flighttaxi.core.form

abstract class FormFieldValidator {

    /**
     * Stays false until validate() is first called.
     */
    var isValid: Boolean = false
        private set

    val fieldsErrors = ArrayList<Pair<FormField, String>>()

    abstract fun doValidate(): Boolean

    fun validate() {
        fieldsErrors.clear()
        isValid = doValidate()
    }

    fun errorsFor(field: FormField): List<String> {
        return fieldsErrors
            .filter { (formField, _) ->
                formField == field
            }
            .map { (_, msg) ->
                msg
            }
    }
}
