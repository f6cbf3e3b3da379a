/*
 * Immutable text for the form field sheet: its title, input hint and starting value.
 */
package ru.obrorio.flighttaxi.core.dialogs.bottomsheets.formfieldfilling

data class FormFieldFillingScreenDataHolder(
    val title: String,
    val hint: String,
    val initialString: String
) {
    companion object {
        /**
         * One shared instance with fixed literal values.
         */
        val mock = FormFieldFillingScreenDataHolder(
            title = "testTitle",
            hint = "TestHint",
            initialString = "123"
        )
    }
}
