/*
 * Parses translation-override JSON strings into TranslationOverride using one shared Gson
 * instance. Both methods catch only JsonSyntaxException, log its message and fall back to false or
 * null, so any other exception reaches the caller.
 */
package com.weldaza.sdk.components.tranlsation

import com.weldaza.sdk.components.EcmpUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

class LinksMessageHelper {

    companion object {
        private val gson = Gson()

        // Deserializes through a TypeToken so the reified type is kept at runtime
        private inline fun<reified T> Gson.fromJson(json: String) =
            fromJson<T>(json, object: TypeToken<T>() {}.type)

        /**
         * True only when parsing succeeds and yields a non-null object; getOverrideFromJson parses
         * the same string again rather than reusing this result.
         */
        fun isJSONOverride(override: String): Boolean {
            return try {
                val dto: TranslationOverride? =
                    gson.fromJson<TranslationOverride?>(override)
                dto != null
            } catch (e: JsonSyntaxException) {
                EcmpUtils.logOut(e.message ?: "")
                false
            }
        }

        fun getOverrideFromJson(override: String): TranslationOverride? {
            return try {
                gson.fromJson<TranslationOverride?>(override)
            } catch (e: JsonSyntaxException) {
                EcmpUtils.logOut(e.message ?: "")
                null
            }
        }
    }
}
