/*
 * Runs every child validator in order, gathers their errors into its own list, and passes only if
 * all children pass.
 */
package ru.obrorio.flighttaxi.core.form

class ComplexFormValueValidator(
    private val validators: Array<FormFieldValidator>
) : FormFieldValidator() {

    override fun doValidate(): Boolean {
        for (validator in validators) {
            validator.validate()
            fieldsErrors.addAll(validator.fieldsErrors)
        }

        // find returns the first failing child, whose isValid is false; with none, the null falls
        // back to true.
        return validators.find { validator ->
            !validator.isValid
        }?.isValid ?: true
    }
}
