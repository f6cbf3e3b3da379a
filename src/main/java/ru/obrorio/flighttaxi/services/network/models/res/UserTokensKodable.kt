/*
 * Reads a UserTokens from a JSON object in one pass over its keys. Five known fields go into
 * nullable locals and other keys are skipped. The four token fields are then required, while the
 * new-client flag may stay null.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.defaults.BooleanKodable
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object UserTokensKodable : IKodable<UserTokens> {
    override fun readValue(reader: JsonReader): UserTokens {
        var accessToken: String? = null
        var accessTokenTtl: Int? = null
        var refreshToken: String? = null
        var refreshTokenTtl: Int? = null
        // Optional: this stays null when "new_client" is absent, and it is passed to the
        // constructor unchecked.
        var isNewClient: Boolean? = null
        // Key order in the JSON does not matter, and a later duplicate key replaces the earlier
        // value.
        reader.iterateObject {
            when (it) {
                        "access_token" -> accessToken = StringKodable.readValueOrNull(reader)
                        "refresh_token" -> refreshToken = StringKodable.readValueOrNull(reader)
                        "access_token_ttl" -> accessTokenTtl = IntKodable.readValueOrNull(reader)
                        "refresh_token_ttl" -> refreshTokenTtl = IntKodable.readValueOrNull(reader)
                        "new_client" -> isNewClient = BooleanKodable.readValueOrNull(reader)
                        else -> reader.skipValue()
                    }
        }
        // Only the four token fields are checked, each with its property name and the full class
        // name; isNewClient is not.
        propertyAssert(accessToken, "accessToken", "ru.obrorio.flighttaxi.services.network.models.res.UserTokens")
        propertyAssert(accessTokenTtl, "accessTokenTtl", "ru.obrorio.flighttaxi.services.network.models.res.UserTokens")
        propertyAssert(refreshToken, "refreshToken", "ru.obrorio.flighttaxi.services.network.models.res.UserTokens")
        propertyAssert(refreshTokenTtl, "refreshTokenTtl", "ru.obrorio.flighttaxi.services.network.models.res.UserTokens")
        // The !! operators throw NullPointerException for any required field still null, so a body
        // without "refresh_token" never yields a UserTokens.
        return UserTokens(accessToken!!, accessTokenTtl!!, refreshToken!!, refreshTokenTtl!!, isNewClient)
    }
}
