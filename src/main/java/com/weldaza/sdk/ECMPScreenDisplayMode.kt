/*
 * Lists the screen display modes and converts them to and from text. toString gives the lowercase
 * key, or the constant name for DEFAULT. toMode parses a name without regard to case and returns
 * null for unknown input.
 */
package com.weldaza.sdk

import java.util.Locale

enum class ECMPScreenDisplayMode(private val nameMode: String) {
    HIDE_SUCCESS_FINAL_PAGE("hide_success_final_page"),
    HIDE_DECLINE_FINAL_PAGE("hide_decline_final_page"),
    DEFAULT("") ;

    override fun toString(): String {
        // DEFAULT has an empty nameMode, so it prints as "DEFAULT".
        return if (nameMode.isEmpty()) super.toString() else nameMode
    }

    companion object{

        fun toMode(value: String) : ECMPScreenDisplayMode? {
            var mode : ECMPScreenDisplayMode? = null;
            try {
                // Uppercasing makes "hide_success_final_page" match HIDE_SUCCESS_FINAL_PAGE, and
                // Locale.ROOT keeps the result the same on every device locale.
                mode = ECMPScreenDisplayMode.valueOf(value.uppercase(Locale.ROOT))
            }
            catch (ex : IllegalArgumentException ){}
            return mode
        }
    }
}
