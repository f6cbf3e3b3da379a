/*
 * Reads a UserRefreshTokens from a JSON object. It walks the object's keys once and stores four
 * snake_case fields in nullable locals. Keys it does not list are skipped. It then checks that
 * each field is present and builds the instance.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object UserRefreshTokensKodable : IKodable<UserRefreshTokens> {
    override fun readValue(reader: JsonReader): UserRefreshTokens {
        var accessToken: String? = null
        var accessTokenTtl: Int? = null
        var refreshToken: String? = null
        var refreshTokenTtl: Int? = null
        // Each key is matched to its field, and a repeated key overwrites the earlier value.
        // skipValue on an unknown key moves the reader past that key's value so the next key can
        // be read.
        reader.iterateObject {
            when (it) {
                        "access_token" -> accessToken = StringKodable.readValueOrNull(reader)
                        "refresh_token" -> refreshToken = StringKodable.readValueOrNull(reader)
                        "access_token_ttl" -> accessTokenTtl = IntKodable.readValueOrNull(reader)
                        "refresh_token_ttl" -> refreshTokenTtl = IntKodable.readValueOrNull(reader)
                        else -> reader.skipValue()
                    }
        }
        // Every field here is required. Each value is passed to propertyAssert with its property
        // name and the target class's full name.
        propertyAssert(accessToken, "accessToken", "ru.obrorio.flighttaxi.services.network.models.res.UserRefreshTokens")
        propertyAssert(accessTokenTtl, "accessTokenTtl", "ru.obrorio.flighttaxi.services.network.models.res.UserRefreshTokens")
        propertyAssert(refreshToken, "refreshToken", "ru.obrorio.flighttaxi.services.network.models.res.UserRefreshTokens")
        propertyAssert(refreshTokenTtl, "refreshTokenTtl", "ru.obrorio.flighttaxi.services.network.models.res.UserRefreshTokens")
        // The !! operators throw NullPointerException if any field is still null here, so a
        // missing token never reaches the constructor as null.
        return UserRefreshTokens(accessToken!!, accessTokenTtl!!, refreshToken!!, refreshTokenTtl!!)
    }
}
