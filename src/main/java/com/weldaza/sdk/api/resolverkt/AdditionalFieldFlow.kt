/*
 * Builds fixed JSON object fragments for extra form fields (email, first name, last name and
 * phone) and joins them into comma-separated lists of one, two or four objects. Each public getter
 * rebuilds its string from the private field getters on every access. The results are bare object
 * lists with no surrounding brackets, so a caller has to place them inside a JSON array.
 */
package com.weldaza.sdk.api.resolverkt

class AdditionalFieldFlow(val language: String) {

    /**
     * Holds only the email object.
     */
    val additionFieldsSmallCount: String
        get() {
            // trimIndent runs after interpolation. The embedded field's lines already start at
            // column zero, so it only drops the blank first and last lines and leaves the leading
            // spaces, which JSON ignores.
            val fields = """
                $emailField
               """.trimIndent()
            return fields

        }

    /**
     * Email, then first name, with a comma between them so the fragment fits inside a JSON array.
     */
    val additionFieldsMiddleCount: String
        get() {
            val fields = """
                    $emailField,
                    $firstNameField
               """.trimIndent()
            return fields
        }

    /**
     * Four objects in a fixed order: email, first name, last name, phone.
     */
    val additionFieldsManyCount: String
        get() {
            val fields = """
                    $emailField,
                    $firstNameField,
                    $lastNameField,
                    $phoneField
                """.trimIndent()
            return fields
        }


    /**
     * This is the only field with type tel and the MobilePhone validator.
     */
    private val phoneField: String
        get() {
            val fields = """
                    {
                        "name": "phone",
                        "required": false,
                        "hidden": false,
                        "tokenize": false,
                        "verify": false,
                        "type": "tel",
                        "placeholder": "Telephone Number",
                        "label": "Telephone Number",
                        "hint": "Telephone Number",
                        "validator": "MobilePhone"
                    }
            """.trimIndent()
            return fields
        }

    /**
     * Unlike email and phone, the name fields have no validator key.
     */
    private val firstNameField: String
        get() {
            val fields = """
                    {
                        "name": "first_name",
                        "required": false,
                        "hidden": false,
                        "tokenize": false,
                        "verify": false,
                        "type": "text",
                        "placeholder": "First name",
                        "label": "Имя",
                        "hint": "First name"
                    }
            """.trimIndent()
            return fields
        }

    private val lastNameField: String
        get() {
            val fields = """
                    {
                        "name": "last_name",
                        "required": false,
                        "hidden": false,
                        "tokenize": false,
                        "verify": false,
                        "type": "text",
                        "placeholder": "Last name",
                        "label": "Last name1232",
                        "hint": "Last name"
                    }
            """.trimIndent()
            return fields
        }

    /**
     * Email is the only field in all three lists, and it is the only one with the Email validator.
     */
    private val emailField: String
        get() {
            val fields = """
                    {
                        "name": "email",
                        "required": false,
                        "hidden": false,
                        "tokenize": false,
                        "verify": false,
                        "type": "text",
                        "placeholder": "Введите email-адрес",
                        "label": "email",
                        "hint": "Ваш электронный адрес",
                        "validator": "Email"
                    }
            """.trimIndent()
            return fields
        }


    companion object {
        /**
         * Same as calling the constructor directly.
         */
        fun newInstance(language: String): AdditionalFieldFlow {
            return AdditionalFieldFlow(language)
        }
    }
}
